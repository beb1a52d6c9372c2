package com.coursecreator.ai;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric: without -Dtool it prints the home list; with it, it opens that
 * entry, types -Dinput ("viewId=text;viewId=text"), presses the write button and prints what the
 * user sees, saving PNGs of the screens under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        String tool = System.getProperty("tool", "");
        if (tool.isEmpty()) {
            MainActivity home = AppDriver.home();
            System.out.println("Home: " + AppDriver.homeTitles(home));
            printUser(home);
            AppDriver.screenshot(home, new File("target/screens/home.png"));
            return;
        }
        AppDriver app = AppDriver.open(tool);
        printUser(app.screen);
        // An empty -Dinput or a trailing semicolon yields empty parts, which are skipped.
        for (String field : System.getProperty("input", "").split(";")) {
            if (!field.isEmpty()) {
                // Each part needs an =; without one indexOf gives -1 and substring(0, -1) throws.
                int equals = field.indexOf('=');
                // Only the id is trimmed, and the text after the first = is typed as given, so it
                // may itself contain =.
                app.fill(field.substring(0, equals).trim(), field.substring(equals + 1));
            }
        }
        // Runs of non-word characters become _, so "Book Summary" saves as Book_Summary.png.
        String name = tool.replaceAll("\\W+", "_");
        AppDriver.screenshot(app.screen, new File("target/screens/" + name + ".png"));
        app.write();
        System.out.println("Title: " + app.title());
        System.out.println("Errors: " + app.errors());
        System.out.println("Dialog: " + app.dialog());
        // Null when no answer screen opened; then only the title, errors and dialog are printed.
        if (app.answerScreen != null) {
            System.out.println("Prompt: " + app.prompt());
            System.out.println("Answer: " + app.answer());
            AppDriver.screenshot(app.answerScreen, new File("target/screens/" + name + "-answer.png"));
        }
    }

    /** What the start found in the database: this device's user row and its latest plan. */
    private static void printUser(MainActivity screen) {
        System.out.println("User: device " + screen.plan.deviceId + ", app version " + screen.plan.appVersion
                + ", new user " + screen.plan.isNewUser + "; plan: "
                + (screen.planDetails == null ? "none" : screen.planDetails.productId));
    }
}
