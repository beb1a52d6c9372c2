package com.coursecreator.ai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.lib.main.google.activity.AIRespActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import aiservice.AiServiceStub;

/**
 * Drives the app as a user does, for the tests and the start command: opens a home entry, types
 * into its fields, presses the write button and follows the answer screen.
 */
public final class AppDriver {
    public final MainActivity screen;
    private final ActivityController<MainActivity> controller;
    public AIRespActivity answerScreen;
    /** Where the app's AsyncTasks wait until idle() runs them. */
    private static PausedExecutorService background;

    private AppDriver(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.screen = controller.get();
    }

    public static MainActivity home() throws IOException {
        AiServiceStub.start(RuntimeEnvironment.getApplication());
        // A real device has an Android ID, the key of its user_details row; Robolectric has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        // Each call makes a new paused executor. Tasks still queued in an earlier one are never
        // run by idle().
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        // setup() takes the activity through resume. idle() then runs the tasks started on the
        // way, so home() returns with the start's database work done.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return home;
    }

    public static List<String> homeTitles(MainActivity home) {
        ListAdapter adapter = ((ListView) home.findViewById(R.id.homeList)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getItem(i).toString());
        }
        return titles;
    }

    /** Taps the home entry with this title and shows the screen it starts. */
    public static AppDriver open(String title) throws IOException {
        // Every open goes through a fresh home screen, so the app's start runs again before the
        // tool screen shows.
        MainActivity home = home();
        int position = homeTitles(home).indexOf(title);
        if (position < 0) {
            throw new IllegalArgumentException("no home entry " + title + "; entries: " + homeTitles(home));
        }
        ListView list = home.findViewById(R.id.homeList);
        list.performItemClick(null, position, position);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Replays the intent the tap started into a new MainActivity; that activity is the tool
        // screen.
        AppDriver app = new AppDriver(Robolectric.buildActivity(MainActivity.class, next).setup());
        idle();
        return app;
    }

    /**
     * Recreates the screen as a rotation does: its fragment comes back through the no-argument
     * constructor, and the plan is not loaded again until idle() runs.
     */
    public AppDriver recreate() {
        return new AppDriver(controller.recreate());
    }

    /** Types the text into the view with this id name; a dropdown gets its item with this text clicked. */
    public AppDriver fill(String idName, String text) {
        View view = screen.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName);
        }
        if (view instanceof AutoCompleteTextView) {
            AutoCompleteTextView dropdown = (AutoCompleteTextView) view;
            ListAdapter adapter = dropdown.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).toString().equals(text)) {
                    // Calls the dropdown's own item listener, so whatever the screen does on a
                    // pick also runs, such as showing an "Other" field. Only the first item with
                    // this text is picked.
                    dropdown.getOnItemClickListener().onItemClick(null, dropdown, i, i);
                    return this;
                }
            }
            throw new IllegalArgumentException("no item " + text + " in " + idName);
        }
        ((EditText) view).setText(text);
        return this;
    }

    /** Presses the write button and, when the answer screen opens, waits for its answer. */
    public AppDriver write() throws InterruptedException {
        screen.findViewById(R.id.btnWriteForMe).performClick();
        idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Only an answer screen is followed. If nothing started, or another activity did,
        // answerScreen stays null.
        if (next != null && AIRespActivity.class.getName().equals(next.getComponent().getClassName())) {
            answerScreen = Robolectric.buildActivity(AIRespActivity.class, next).setup().get();
            String waiting = screen.getString(R.string.label_waiting_answer);
            // Polls at most 1000 times, 10 ms apart (about 10 s), while the answer still shows the
            // waiting label. It then returns even if the label is unchanged.
            for (int i = 0; i < 1000 && waiting.equals(answer()); i++) {
                Thread.sleep(10);
                idle();
            }
        }
        return this;
    }

    public String title() {
        return String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle());
    }

    public String prompt() {
        return answerScreen == null ? null : answerScreen.prompt;
    }

    public String answer() {
        return answerScreen == null ? null : answerScreen.answerText.getText().toString();
    }

    /** Every error shown on the screen's fields, as "id: error". */
    public List<String> errors() {
        List<String> errors = new ArrayList<>();
        collectErrors(screen.getWindow().getDecorView(), errors);
        return errors;
    }

    private static void collectErrors(View view, List<String> errors) {
        CharSequence error = view instanceof TextInputLayout ? ((TextInputLayout) view).getError()
                : view instanceof EditText ? ((EditText) view).getError() : null;
        // Errors on hidden fields are left out, since isShown() needs the view and all its
        // ancestors visible.
        if (error != null && view.isShown()) {
            // A view with an error but no id would make getResourceEntryName throw.
            errors.add(view.getResources().getResourceEntryName(view.getId()) + ": " + error);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectErrors(((ViewGroup) view).getChildAt(i), errors);
            }
        }
    }

    /** The message of the dialog showing now, if any. */
    public String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed counts as none.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 x 1, because createBitmap rejects a zero width or height, as on an unlaid-out
        // window.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Runs the main looper and the app's AsyncTasks (each in the background, then its result on the
     * main looper) until neither has work left.
     */
    public static void idle() {
        // A do-while, so the main looper is idled at least once even with no background work.
        // runAll() returns how many tasks it ran. A task's result posted to the looper may start
        // new tasks, so the loop repeats until both sides are empty. Needs home() first, or
        // background is null.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
    }
}
