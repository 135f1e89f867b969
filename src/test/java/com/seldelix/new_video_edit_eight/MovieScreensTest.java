/*
 * Drives the movie screens (home tab, category tab, see-more list, detail and search) against the
 * content server and checks what they list. home() and search() build a screen and wait until its
 * list has loaded; opened() takes the next intent the screen started and checks its target. rows()
 * binds every adapter position into a fresh holder to read its texts, and distinctTitles() counts
 * the different first texts. serve() writes a JSON data file to a temporary folder and restarts
 * the server on it, so a test can fix the size and titles of the data.
 */
package com.seldelix.new_video_edit_eight;

import static com.seldelix.new_video_edit_eight.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.entitys.MoreMovieEntity;
import com.seldelix.new_video_edit_eight.ui.mime.main.MainActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.MovieListActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.MoviesShowActivity;
import com.seldelix.new_video_edit_eight.ui.mime.main.movies.SearchMoviesActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Home tab, category tab, movie list, movie detail, search; and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MovieScreensTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public final TestEnv.Server server = new TestEnv.Server();

    @Test
    public void homeTabOpensSearchSeeMoreAndDetail() {
        MainActivity main = home();
        main.findViewById(R.id.con_search).performClick();
        opened(main, SearchMoviesActivity.class);
        main.findViewById(R.id.ic_see_more).performClick();
        assertEquals("热门解说", opened(main, MovieListActivity.class).getStringExtra("type"));
        // The two horizontal lists hold 10 movies each, and the grid below them holds 16 different
        // titles.
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.movieRec1)).getAdapter().getItemCount());
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.movieRec2)).getAdapter().getItemCount());
        RecyclerView grid = main.findViewById(R.id.movieRec3);
        assertEquals(16, distinctTitles(grid));
        // getChildAt only sees rows that have been laid out; the fourth row's first text is its
        // title, which must match the movie passed in the "data" extra.
        grid.getChildAt(3).performClick();
        assertEquals(texts(grid.getChildAt(3)).get(0), movie(opened(main, MoviesShowActivity.class)).getTitle());
    }

    @Test
    public void categoryTabShowsOnlyTheChosenGenre() {
        MainActivity main = home();
        main.findViewById(R.id.rb_two).performClick();
        RecyclerView list = main.findViewById(R.id.movieRec);
        int[] buttons = {R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_1};
        String[] genres = {"犯罪", "动作", "爱情", "剧情"};
        // Expected sizes for each genre in the server's default data; the check also needs every
        // row's second text to contain that genre.
        int[] counts = {8, 7, 6, 9};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            String genre = genres[i];
            int count = counts[i];
            // Switching genre reloads the list, so the loop polls until both size and contents
            // match instead of reading right away.
            TestEnv.waitFor(genre, () -> {
                List<List<String>> rows = rows(list);
                return rows.size() == count && rows.stream().allMatch(r -> r.get(1).contains(genre));
            });
        }
    }

    @Test
    public void seeMoreListShowsMoviesUnderTheSectionTitle() {
        MainActivity main = home();
        main.findViewById(R.id.ic_see_more2).performClick();
        MovieListActivity list = Robolectric.buildActivity(MovieListActivity.class,
                opened(main, MovieListActivity.class)).setup().get();
        RecyclerView rec = list.findViewById(R.id.movieRec);
        TestEnv.waitFor("movie list", () -> rec.getAdapter().getItemCount() > 0);
        // The list screen's title bar shows the section that was opened with ic_see_more2.
        assertEquals("超燃解说", texts(list.findViewById(R.id.include6)).get(0));
        assertEquals(20, distinctTitles(rec));
        rec.getChildAt(1).performClick();
        assertEquals(texts(rec.getChildAt(1)).get(0), movie(opened(list, MoviesShowActivity.class)).getTitle());
    }

    @Test
    public void detailShowsTheTappedMovie() {
        SearchMoviesActivity search = search();
        ((EditText) search.findViewById(R.id.movieName)).setText("山村");
        TestEnv.idle();
        ((RecyclerView) search.findViewById(R.id.movieRec)).getChildAt(0).performClick();
        // The detail screen is built from the intent that the search result started, so it shows
        // the movie that was tapped.
        MoviesShowActivity show = Robolectric.buildActivity(MoviesShowActivity.class,
                opened(search, MoviesShowActivity.class)).setup().get();
        RecyclerView strip = show.findViewById(R.id.moviesRec);
        ImageView cover = show.findViewById(R.id.movieImg);
        // The cover and the related strip load in the background, so the texts are read only after
        // both are there.
        TestEnv.waitFor("cover and related", () -> cover.getDrawable() != null && strip.getAdapter().getItemCount() > 0);
        List<String> shown = texts(show.getWindow().getDecorView());
        assertEquals(List.of("山村小学的冬天", "评分：", "9.0", "类型：", "剧情", "导演：", "田野"), shown.subList(0, 7));
        assertTrue(shown.contains("新来的支教老师在大雪封山的冬天里，陪十二个孩子准备一场演出。\n\n"
                + "质朴真挚，孩子们的表演自然动人，是全片最大的亮点。"));
        // 9.0 of 10 is 4.5 of 5 stars: whole stars only, cut down.
        assertEquals(4f, ((RatingBar) show.findViewById(R.id.rating)).getRating(), 0);
        // The related strip shows 15 different titles.
        assertEquals(15, distinctTitles(strip));
        strip.getChildAt(0).performClick();
        // Tapping a related movie opens another detail screen.
        opened(show, MoviesShowActivity.class);
    }

    @Test
    public void searchFiltersAsYouTypeWithCountAndPlaceholder() {
        SearchMoviesActivity search = search();
        View screen = search.getWindow().getDecorView();
        EditText field = search.findViewById(R.id.movieName);
        // Searching with an empty field only shows a toast.
        search.findViewById(R.id.ic_search).performClick();
        assertEquals("请输入要搜索的电影名称", ShadowToast.getTextOfLatestToast());
        field.setText("的");
        TestEnv.idle();
        // Positions 3 and 4 of the screen's texts are the result count and the first result.
        assertEquals(List.of("共找到4条内容", "雨季的旧书店"), texts(screen).subList(3, 5));
        field.setText("无此片");
        TestEnv.idle();
        assertEquals(List.of("共找到0条内容", "暂无数据"), texts(screen).subList(3, 5));
        field.setText("");
        // Clearing the field brings back the full list of 20; the wait covers the list reloading.
        TestEnv.waitFor("full list again", () -> texts(screen).contains("共找到20条内容"));
    }

    /** Sampling (fewer than asked: all; more: exactly the count, distinct) and case-blind search. */
    @Test
    public void listsFollowTheServedDataSize() throws Exception {
        // With 5 movies served, fewer than each list asks for, every list shows all 5.
        serve(5);
        MainActivity main = home();
        for (int id : new int[] {R.id.movieRec1, R.id.movieRec2, R.id.movieRec3}) {
            assertEquals(5, ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount());
        }
        SearchMoviesActivity search = search();
        ((EditText) search.findViewById(R.id.movieName)).setText("nIGHT");
        TestEnv.idle();
        assertTrue(texts(search.getWindow().getDecorView()).contains("共找到3条内容"));

        // With 25 served, more than the list's 20, the list shows exactly 20 different titles.
        serve(25);
        main.findViewById(R.id.ic_see_more).performClick();
        MovieListActivity list = Robolectric.buildActivity(MovieListActivity.class,
                opened(main, MovieListActivity.class)).setup().get();
        RecyclerView rec = list.findViewById(R.id.movieRec);
        TestEnv.waitFor("movie list", () -> rec.getAdapter().getItemCount() > 0);
        assertEquals(20, distinctTitles(rec));
    }

    /** A server answer other than 10000 shows the server's message (it always sends one). */
    @Test
    public void unknownDataIdShowsTheServerMessage() throws Exception {
        // The data lacks the key the app looks for, so the search screen shows the server's
        // message as a toast.
        serve("{\"other\": []}");
        Robolectric.buildActivity(SearchMoviesActivity.class).setup();
        TestEnv.waitFor("toast", () -> "数据不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.movieRec3);
        TestEnv.waitFor("home lists", () -> grid.getAdapter().getItemCount() > 0);
        return main;
    }

    private SearchMoviesActivity search() {
        SearchMoviesActivity search = Robolectric.buildActivity(SearchMoviesActivity.class).setup().get();
        RecyclerView rec = search.findViewById(R.id.movieRec);
        TestEnv.waitFor("search list", () -> rec.getAdapter().getItemCount() > 0);
        return search;
    }

    /** Serves n made-up movies under the app's dataId, titles "Day 0", "night 1", "NIGHT 2", "Day 3", ... */
    private void serve(int n) throws Exception {
        // The top-level key is the dataId that the app reads its movies from.
        StringBuilder json = new StringBuilder("{\"KGLUESPJ978999995841916928\": [");
        for (int i = 0; i < n; i++) {
            // The prefix cycles with i % 3: i = 0 gives "Day 0", 1 "night 1", 2 "NIGHT 2", 3 "Day
            // 3".
            json.append(i > 0 ? "," : "").append("{\"title\": \"").append(new String[] {"Day ", "night ", "NIGHT "}[i % 3])
                    .append(i).append("\", \"type\": \"剧情\", \"score\": \"8.0\"}");
        }
        serve(json.append("]}").toString());
    }

    /** Restarts the content-server stand-in on the given data file text. */
    private void serve(String json) throws Exception {
        // A new temporary file each time, so data served earlier in the test stays intact.
        File data = tmp.newFile();
        Files.writeString(data.toPath(), json);
        // The server is stopped and started again on a free port, and the app's server property is
        // set to the new address.
        server.serve(data.toPath());
    }

    private static Intent opened(Activity from, Class<?> screen) {
        // Each call consumes the oldest started intent, so calls must follow the order of the
        // clicks.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static MoreMovieEntity movie(Intent detail) {
        return (MoreMovieEntity) detail.getSerializableExtra("data");
    }

    /** The texts of every row, each bound as the list binds it. */
    private static List<List<String>> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position, so rows outside the visible
            // area are read too; view type 0 is used for every row.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            rows.add(texts(row.itemView));
        }
        return rows;
    }

    private static int distinctTitles(RecyclerView list) {
        // Repeated titles collapse in the set, so 16 means 16 different movies, not just 16 rows.
        return new HashSet<>(rows(list).stream().map(r -> r.get(0)).toList()).size();
    }
}
