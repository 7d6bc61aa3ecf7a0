/*
 * A stored note carried in a Parcel. CREATOR reads the fields in the same order writeToParcel
 * writes them: id, text, time in milliseconds, then the delete flag as an int.
 */
package pro.mynotes.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of my_notes. Parcelable, since the editor receives it in its arguments.
 */
class NoteEntity(
    var id: Int = 0,
    var note: String,
    var timeInMills: Long,
    var isDelete: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(note)
        parcel.writeLong(timeInMills)
        parcel.writeInt(if (isDelete) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NoteEntity> {
        /**
         * Only 0 reads back as false.
         */
        override fun createFromParcel(parcel: Parcel) =
            NoteEntity(parcel.readInt(), parcel.readString()!!, parcel.readLong(), parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<NoteEntity>(size)
    }
}
