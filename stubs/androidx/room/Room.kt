// Stand-in for Room's builder: see README.md.
package androidx.room

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

object Room {
    /**
     * Unlike Room, which refuses a blank name, this stub builds with any name.
     */
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, type: Class<T>, name: String) = Builder(context, type, name)

    class Builder<T : RoomDatabase>(private val context: Context, private val type: Class<T>, private val name: String) {
        /** Makes the generated `<type>_Impl`; the database opens on first use. */
        fun build(): T = type.cast(Class.forName(type.name + "_Impl").getDeclaredConstructor().newInstance())!!
            .apply { init(DatabaseConfiguration(FrameworkSQLiteOpenHelperFactory(), context, name)) }
    }
}
