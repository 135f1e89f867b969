package androidx.databinding;

/**
 * What the data binding compiler generates for the app: the merged mapper that DataBindingUtil
 * loads, here adding the app module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.seldelix.new_video_edit_eight.DataBinderMapperImpl());
  }
}
