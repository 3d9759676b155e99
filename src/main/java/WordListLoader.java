/**
 * Declares a final class with no fields, methods or behaviour.
 */
final class WordListLoader {
}
