/*
 * Context observer that is also told when a map is created.
 */
package ru.alneria.sdk;

import ru.alneria.sdk.map.Map;

public interface MapContextObserver extends ContextObserver {

    public void onMapCreated(Map map);
}
