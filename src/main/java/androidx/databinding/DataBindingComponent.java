package androidx.databinding;

/**
 * What the data binding compiler generates for a module: the component interface that carries
 * binding adapters. This app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
