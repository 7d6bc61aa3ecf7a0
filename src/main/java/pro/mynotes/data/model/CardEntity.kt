/*
 * A stored card that can travel in a Parcel. writeToParcel and CREATOR must handle the same ten
 * fields in the same order, with the two flags sent as 1 or 0 ints.
 */
package pro.mynotes.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of my_cards. cardColor holds the hex colour without '#'.
 */
class CardEntity(
    var id: Int = 0,
    var name: String,
    var nameOnCard: String,
    var cardNumber: String,
    var expiryDate: String,
    var cvv: String,
    var cardColor: String,
    var timeInMills: Long,
    var isActive: Boolean = true,
    var isDelete: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(nameOnCard)
        parcel.writeString(cardNumber)
        parcel.writeString(expiryDate)
        parcel.writeString(cvv)
        parcel.writeString(cardColor)
        parcel.writeLong(timeInMills)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isDelete) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CardEntity> {
        /**
         * Every string is read with !!, so a Parcel holding a null string for any of the six text
         * fields fails here; any non-zero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel) = CardEntity(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
            parcel.readInt() != 0, parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CardEntity>(size)
    }
}
