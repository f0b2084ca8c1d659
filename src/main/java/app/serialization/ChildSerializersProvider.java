/*
 * Extends KSerializer with accessors for child and type-parameter serializers.
 */
package app.serialization;

import kotlinx.serialization.KSerializer;

public interface ChildSerializersProvider extends KSerializer {
    KSerializer[] childSerializers();

    KSerializer[] typeParametersSerializers();
}
