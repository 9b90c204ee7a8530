package app.data

class ModEntity(
    val modId: Int,
    val files: List<String>,
    val name: String?
) {
    /**
     * id is mutable and left out of equals, hashCode and toString, so changing it never
     * moves an entity within a hash set.
     */
    var id = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModEntity) return false

        if (modId != other.modId) return false
        if (name != other.name) return false
        if (files != other.files) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modId
        result = 31 * result + name.hashCode()
        result = 31 * result + files.hashCode()
        return result
    }

    override fun toString(): String = "ModsDbEntity(modId=$modId, name=$name, files=$files)"
}
