/*
 * Builds tablet pages from .txt resources under the f_tech_tablet folder and picks one language
 * variant for each page. getPage either builds the main menu or resolves one named page. Both
 * paths call loadAllPages, which rescans and rereads every matching resource on each call and
 * groups the text by namespace:page and then by language suffix. Lookups ignore the namespace and
 * fall back from the current language to en_us to the file with no suffix. The chosen text goes to
 * TabletPage.parse, and a missing page becomes a "Page not found" page rather than null.
 */
package uk.co.pelnonia.f_tech.tablet;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class TabletData {
    /**
     * Files may sit in nested paths below this folder; only the last path segment names the page,
     * so subfolder names never reach the key.
     */
    private static final String FOLDER = "f_tech_tablet";

    /**
     * equals is called on pageName, so it must not be null. MAIN_MENU is never looked up as a
     * single file; buildMainMenu merges it instead.
     */
    public static TabletPage getPage(String pageName) {
        // Handle built-in pages
        if (pageName.equals(TabletState.MAIN_MENU)) {
            return buildMainMenu();
        }

        String content = resolveContent(pageName);
        if (content == null) {
            return TabletPage.parse("Page not found: " + pageName);
        }

        return TabletPage.parse(content);
    }

    // -------------------------------------------------------------------------
    // File scanning and filtering
    // -------------------------------------------------------------------------

    private static Map<String, Map<String, String>> loadAllPages() {
        Map<String, Map<String, String>> result = new HashMap<>();
        ResourceManager resourceManager = Minecraft.m_91087_().m_91098_();

        // Single scan of the entire folder — reads every .txt in the tree directly.
        Map<ResourceLocation, Resource> resources = resourceManager.m_214159_(FOLDER,
            candidate -> candidate.m_135815_().endsWith(".txt"));

        // Each resource is read on its own; a failure on one is logged and the loop goes on with
        // the rest.
        for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
            ResourceLocation location = entry.getKey();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(entry.getValue().m_215507_(), StandardCharsets.UTF_8))) {
                // lines() strips line terminators, so CRLF files come out joined with LF and a
                // final trailing newline is lost.
                String content = reader.lines().collect(Collectors.joining("\n"));

                String path = location.m_135815_();
                String filename = path.substring(path.lastIndexOf('/') + 1);
                // Example: path 'f_tech_tablet/guides/drill_info.en_us.txt' gives filename
                // 'drill_info.en_us'; cutting 4 characters relies on the .txt filter applied to
                // the scan.
                filename = filename.substring(0, filename.length() - 4); // remove .txt

                int lastDot = filename.lastIndexOf('.');

                String pageName;
                String lang;

                // The last dot splits page from language, so 'drill_info.en_us' gives page
                // 'drill_info' and language 'en_us', and 'a.b.c' gives page 'a.b' and language
                // 'c'. A name with no dot is stored under the empty language key.
                if (lastDot >= 0) {
                    pageName = filename.substring(0, lastDot);
                    lang = filename.substring(lastDot + 1);
                } else {
                    pageName = filename;
                    lang = "";
                }
                
                String namespace = location.m_135827_();

                // The namespace keeps the same page name from different packs apart. A second file
                // with the same namespace, page and language overwrites the first in the inner
                // map.
                String key = namespace + ":" + pageName;
                result.computeIfAbsent(key, k -> new HashMap<>()).put(lang, content);

            } catch (Exception e) {
                System.err.println("Could not read tablet page " + location + ": " + e);
            }
        }

        return result;
    }

    // -------------------------------------------------------------------------
    // Page resolution
    // -------------------------------------------------------------------------

    private static String resolveContent(String pageName) {
        // currentLang is matched exactly against the language suffixes parsed from filenames.
        String currentLang = Minecraft.m_91087_().m_91102_().m_264236_();
        Map<String, Map<String, String>> pages = loadAllPages();

        // Compare only the filename portion (after the colon), ignoring the namespace.
        // This lets [page_name] work as a link from any pack to any other pack's page.
        for (Map.Entry<String, Map<String, String>> entry : pages.entrySet()) {
            String key = entry.getKey();
            // Keys are always built with a colon, so this keeps the text after the first colon and
            // never compares namespaces.
            String name = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
            if (!name.equals(pageName)) continue;

            Map<String, String> langMap = entry.getValue();
            // Each matching entry is tried as current language, then en_us, then the file with no
            // suffix. An entry with none of these is skipped. If several namespaces offer the
            // page, the first one met in HashMap iteration order wins.
            if (langMap.containsKey(currentLang)) return langMap.get(currentLang);
            if (langMap.containsKey("en_us")) return langMap.get("en_us");
            if (langMap.containsKey("")) return langMap.get("");
        }

        // null makes getPage show the not-found page.
        return null;
    }

    private static TabletPage buildMainMenu() {
        String currentLang = Minecraft.m_91087_().m_91102_().m_264236_();
        Map<String, Map<String, String>> pages = loadAllPages();
        StringBuilder combined = new StringBuilder();

        // Unlike resolveContent, the main-menu file from every namespace contributes, each with
        // the same language fallback.
        for (Map.Entry<String, Map<String, String>> entry : pages.entrySet()) {
            String key = entry.getKey();
            String name = key.contains(":") ? key.substring(key.indexOf(':') + 1) : key;
            if (!name.equals(TabletState.MAIN_MENU)) continue;

            Map<String, String> langMap = entry.getValue();
            String content = null;
            if (langMap.containsKey(currentLang)) {
                content = langMap.get(currentLang);
            } else if (langMap.containsKey("en_us")) {
                content = langMap.get("en_us");
            } else if (langMap.containsKey("")) {
                content = langMap.get("");
            }

            if (content != null) {
                // A newline separates each pack's section, and the sections follow HashMap
                // iteration order, which is unsorted.
                if (combined.length() > 0) combined.append("\n");
                combined.append(content);
            }
        }

        // Empty when no main-menu file exists or none had a usable language variant.
        if (combined.length() == 0) {
            return TabletPage.parse("No pages loaded.\nCheck that resource packs are loaded correctly.");
        }

        return TabletPage.parse(combined.toString());
    }
}
