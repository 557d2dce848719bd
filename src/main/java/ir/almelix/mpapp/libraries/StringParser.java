package ir.almelix.mpapp.libraries;

/**
 * Stand-in for the helper that prepares the native string library. Callers only construct it and
 * discard the result, so it holds nothing.
 */
public class StringParser {
}
