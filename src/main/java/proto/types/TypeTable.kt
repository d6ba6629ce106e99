package proto.types

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable as TypeTableProto

class TypeTable(val types: List<Type>) {
    constructor(typeTable: TypeTableProto) : this(originalTypes(typeTable))

    fun getType(index: Int): Type = types[index]
}

// Types from the first nullable index on are rebuilt as nullable.
private fun originalTypes(typeTable: TypeTableProto): List<Type> {
    val types = typeTable.typeList
    // Only when hasFirstNullable() is set does firstNullable mark the first nullable index;
    // otherwise the list is returned unchanged.
    if (typeTable.hasFirstNullable()) {
        val firstNullable = typeTable.firstNullable
        // Types before firstNullable are kept as the same instances.
        return types.mapIndexed { index, type ->
            if (index >= firstNullable)
                type.toBuilder().apply {
                    setNullable(true)
                }.build()
            else
                type
        }
    } else {
        return types
    }
}
