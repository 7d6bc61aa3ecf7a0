/*
 * A stored password entry carried in a Parcel, written and read in the same seven-field order.
 */
package pro.mynotes.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of my_passwords; url and cardColor may be null.
 */
class Password(
    var id: Int = 0,
    var name: String,
    var userName: String,
    var password: String,
    var timeInMills: Long,
    var url: String?,
    var cardColor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(userName)
        parcel.writeString(password)
        parcel.writeLong(timeInMills)
        parcel.writeString(url)
        parcel.writeString(cardColor)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Password> {
        /**
         * name, userName and password are read with !!, while url and cardColor are read as they
         * come, so a null in either of those two survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = Password(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readLong(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Password>(size)
    }
}
