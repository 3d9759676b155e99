/**
 * Holds one word and its translation, both fixed by the constructor and read back through two
 * accessors.
 */
final class WordRecord {
    private final String word;
    private final String translation;

    WordRecord(String word, String translation) {
        this.word = word;
        this.translation = translation;
    }

    public String word() {
        return word;
    }

    public String translation() {
        return translation;
    }
}
