package language;

/**
 * The languages, besides English, whose decoration strings DecorationPackManager fetches from the
 * content server (values/<language>/strings.json); codes as DecorationPackManager.getCurLanguage
 * gives them.
 */
public class LanguageList {
    public static final String[] supportedLanguages = {
            "en", "es", "pt", "fr", "de", "it", "ru", "tr", "ar", "hi"
    };
}
