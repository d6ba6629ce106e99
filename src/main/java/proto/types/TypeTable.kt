package proto.types

import schema.Type
import schema.TypeTableProto

class TypeTable(val types: List<Type>) {
    constructor(typeTable: TypeTableProto) : this(originalTypes(typeTable))

    fun getType(i: Int): Type = types[i]
}

// Types from the first nullable index on are rebuilt as nullable.
private fun originalTypes(typeTable: TypeTableProto): List<Type> {
    val types = typeTable.typeList
    // Only when bit 0 is set does limit mark the first nullable index; otherwise the list is
    // returned unchanged.
    if (typeTable.bits and 0x00000001 == 1) {
        val firstNullable = typeTable.limit
        // Types before limit are kept as the same instances.
        return types.mapIndexed { index, type ->
            if (index >= firstNullable)
                type.toBuilder().apply {
                    bits = bits or 0x00000002
                    nullable = true
                }.build()
            else
                type
        }
    } else {
        return types
    }
}
