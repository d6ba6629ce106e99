package proto.types

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable as TypeTableProto

class TypeTable(val types: List<Type>) {
    constructor(typeTable: TypeTableProto) : this(originalTypes(typeTable))

    fun getType(i: Int): Type = types[i]
}

// Types from the first nullable index on are rebuilt as nullable.
private fun originalTypes(typeTable: TypeTableProto): List<Type> {
    val types = typeTable.typeList
    // Only when bit 0 is set does limit mark the first nullable index; otherwise the list is
    // returned unchanged.
    // (Bit 0 is hasFirstNullable(), limit is firstNullable.)
    if (typeTable.hasFirstNullable()) {
        val firstNullable = typeTable.firstNullable
        // Types before limit are kept as the same instances.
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
