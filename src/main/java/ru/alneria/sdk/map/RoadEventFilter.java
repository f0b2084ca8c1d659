/*
 * Predicate that decides whether the given road event filter data passes.
 */
package ru.alneria.sdk.map;

public interface RoadEventFilter {
    public boolean passes(RoadEventFilterData filterData);
}
