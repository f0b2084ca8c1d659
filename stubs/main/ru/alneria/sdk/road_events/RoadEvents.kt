// Stand-in for the map SDK's road_events package (not in the tree): the types of road events and the lanes
// an event is on.
package ru.alneria.sdk.road_events

enum class RoadEventType { OTHER, ACCIDENT, ROAD_WORKS }

enum class Lane
