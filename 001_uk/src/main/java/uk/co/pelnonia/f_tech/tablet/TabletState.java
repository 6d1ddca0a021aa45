package uk.co.pelnonia.f_tech.tablet;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds all state for the tablet UI: current page, history, selected link, animation progress.
 */
public class TabletState {

    public static final String MAIN_MENU = "_main_menu_";
    public static final String SPLASH_SCREEN = "_splash_screen_";

    /** Current page being displayed */
    public static String currentPage = SPLASH_SCREEN;

    /** Navigation history stack */
    public static Deque<String> history = new ArrayDeque<>();

    /** Index of the selected link for each page */
    public static Map<String, Integer> selectedLinkPerPage = new HashMap<>();

    /** How many characters have been revealed in the typewriter animation */
    public static int animationCharsRevealed = 0;

    /** Whether the animation for the current page is complete */
    public static boolean animationComplete = false;

    /** Timestamp when animation started for the current page */
    public static long animationStartTime = 0;

    public static void navigateTo(String page) {
        history.push(currentPage);
        // Stores 0 only when the page being left has no entry yet, so a selection made there
        // earlier survives and is restored on goBack.
        selectedLinkPerPage.putIfAbsent(currentPage, 0);
        currentPage = page;
        animationCharsRevealed = 0;
        animationComplete = false;
        animationStartTime = System.currentTimeMillis();
    }

    public static void goBack() {
        // Does nothing on empty history. The revealed count and start time are left untouched,
        // because the completion flag alone marks the page as shown.
        if (!history.isEmpty()) {
            currentPage = history.pop();
            animationComplete = true; // back pages are fully visible
        }
    }

    public static void goHome() {
        // After this, goBack does nothing until another navigateTo. Per-page selections are kept.
        history.clear();
        currentPage = MAIN_MENU;
        animationComplete = true;
    }

    public static int getSelectedLink() {
        return selectedLinkPerPage.getOrDefault(currentPage, 0);
    }

    public static void setSelectedLink(int index) {
        selectedLinkPerPage.put(currentPage, index);
    }

    public static void reset() {
        currentPage = SPLASH_SCREEN;
        history.clear();
        selectedLinkPerPage.clear();
        animationCharsRevealed = 0;
        animationComplete = false;
        animationStartTime = 0;
    }
}
