/*
 * Produces the string key under which a search history item is identified.
 */
package ru.alneria.sdk.directory;

public interface SearchHistoryKeyStrategy {
    String create(SearchHistoryItem item);
}
