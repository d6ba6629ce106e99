/*
 * Rebuilds parcelled objects by kind, for kinds 0 to 18 plus a catch-all that reads the ad-loaded
 * state. A Parcel carries no field names, so each branch must read values in exactly the order and
 * encoding its writer used, and reading too few or too many shifts every later value in an
 * enclosing parcel. Library types with no public constructor go through their own creators or are
 * read past, while ad-module types are rebuilt field by field, with nested ones going through
 * parcelize creators.
 */
package parcel

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import com.norribex.admodule.data.AdConfig
import com.norribex.admodule.data.AdManager
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.BackupAdmob
import com.norribex.admodule.data.BannerConfig
import com.norribex.admodule.data.CTRConfig
import com.norribex.admodule.data.NativeConfig
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.data.RewardAdItem
import com.norribex.admodule.data.StateAdLoaded
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.firebase.messaging.RemoteMessage
import android.view.View
import com.google.android.material.badge.BadgeState
import com.google.android.material.internal.ParcelableSparseArray
import com.google.android.play.core.review.ReviewInfo
import kotlinx.parcelize.parcelableCreator
import android.os.Bundle
import java.util.Locale

// One creator shared by several parcelable types, selected by kind.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
   /**
    * JVM arrays are covariant, so each typed array survives the unchecked cast; kinds 1 and 8
    * share BaseSavedState, and kind 6 uses Pair.
    */
   @Suppress("UNCHECKED_CAST")
   override fun newArray(size: Int): Array<Any?> {
      // This must pick the same type as createFromParcel does for the same kind; any other kind,
      // negatives included, gives StateAdLoaded.
      when (kind){
         0  -> return arrayOfNulls<BadgeState.State>(size) as Array<Any?>
         1  -> return arrayOfNulls<View.BaseSavedState>(size) as Array<Any?>
         2  -> return arrayOfNulls<ParcelableSparseArray>(size) as Array<Any?>
         3  -> return arrayOfNulls<WrappedParcelable>(size) as Array<Any?>
         4  -> return arrayOfNulls<CalendarConstraints>(size) as Array<Any?>
         5  -> return arrayOfNulls<DateValidatorPointForward>(size) as Array<Any?>
         6  -> return arrayOfNulls<Pair<Int, Int>>(size) as Array<Any?>
         7  -> return arrayOfNulls<RemoteMessage>(size) as Array<Any?>
         8  -> return arrayOfNulls<View.BaseSavedState>(size) as Array<Any?>
         9  -> return arrayOfNulls<ReviewInfo>(size) as Array<Any?>
         10 -> return arrayOfNulls<AdConfig>(size) as Array<Any?>
         11 -> return arrayOfNulls<AdManager>(size) as Array<Any?>
         12 -> return arrayOfNulls<AdUnitItem>(size) as Array<Any?>
         13 -> return arrayOfNulls<BackupAdmob>(size) as Array<Any?>
         14 -> return arrayOfNulls<BannerConfig>(size) as Array<Any?>
         15 -> return arrayOfNulls<CTRConfig>(size) as Array<Any?>
         16 -> return arrayOfNulls<NativeConfig>(size) as Array<Any?>
         17 -> return arrayOfNulls<PlacementItem>(size) as Array<Any?>
         18 -> return arrayOfNulls<RewardAdItem>(size) as Array<Any?>
         else -> return arrayOfNulls<StateAdLoaded>(size) as Array<Any?>
      }
   }

   override fun createFromParcel(parcel: Parcel): Any {
      when (kind){
         0  ->{
            // The state's fields are private to Material, so its own creator reads them in order.
            return BadgeState.State.CREATOR.createFromParcel(parcel)
         }
         1 ->{
            // The superclass state comes first, and the trailing nullable Int is read only to move
            // past it.
            val state = View.BaseSavedState(parcel)
            parcel.readValue(View.BaseSavedState::class.java.getClassLoader()) as Int?
            return state
         }
         2 ->{
            // The presenter's saved state is not public: its selected item id is read past, and
            // the badge states are what is returned.
            parcel.readInt()
            // A null read becomes an empty array, so this kind never returns null.
            val badgeStates = parcel.readParcelable<ParcelableSparseArray>(ParcelableSparseArray::class.java.getClassLoader())
            return badgeStates ?: ParcelableSparseArray()
         }
         3 ->{return WrappedParcelable(parcel)}
         4 ->{
            // Month and the five-argument constructor are not public, so Material's own creator
            // reads the months, validator and first day of week in wire order.
            return CalendarConstraints.CREATOR.createFromParcel(parcel)
         }
         // Only the start point in milliseconds is on the wire.
         5 ->{return DateValidatorPointForward.from(parcel.readLong())}
         // Kotlin evaluates arguments left to right, so the first int read becomes the first
         // argument.
         // Month is not public: the year and month are returned as a pair.
         6 ->{return Pair(parcel.readInt(), parcel.readInt())}
         7 ->{
            // SafeParcelable framing: the header yields the offset where this object ends, and
            // after it come fields tagged with ids, in any order.
            val objectEnd: Int = SafeParcelReader.validateObjectHeader(parcel)
            var extras: Bundle? = null
            while (parcel.dataPosition() < objectEnd) {
               val header: Int = SafeParcelReader.readHeader(parcel)
               when (SafeParcelReader.getFieldId(header)) {
                  // Only field 2, the bundle, is kept; every other field is skipped by its own
                  // length.
                  2 -> extras = SafeParcelReader.createBundle(parcel, header)
                  else -> SafeParcelReader.skipUnknownField(parcel, header)
               }
            }
            // Throws unless reading stopped exactly at that end.
            SafeParcelReader.ensureAtEnd(parcel, objectEnd)
            return RemoteMessage(extras)
         }
         8 ->{
            // Lottie's saved state is private: its fields are read past in the order it writes them.
            val state = View.BaseSavedState(parcel)
            // These are read past in write order: a string, a float, a 0/1 flag, a string, an int,
            // and then a final int inside apply.
            parcel.readString()
            parcel.readFloat()
            val isAnimating = parcel.readInt() == 1
            parcel.readString()
            parcel.readInt()
            return state.apply {
               parcel.readInt()
            }
         }
         9 ->{
            val pendingIntent: PendingIntent? =
               parcel.readParcelable<PendingIntent?>(ReviewInfo::class.java.getClassLoader())
            // Any nonzero int means no-op, and zzc builds the ReviewInfo from both values.
            val isNoOp = parcel.readInt() != 0
            return ReviewInfo.zzc(pendingIntent, isNoOp)
         }
         10 ->{
            // Two 0/1 flags, then four ints, then a string whose null fails the cast.
            return AdConfig(
               parcel.readInt() != 0,
               parcel.readInt() != 0,
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readInt(),
               parcel.readString() as String
            )
         }
         11 ->{
            // Each nullable part has a presence int first; 0 means null, and nothing more is read
            // for that part.
            val config = if (parcel.readInt() == 0) null else parcelableCreator<AdConfig>().createFromParcel(parcel)
            var unitGroups: LinkedHashMap<String, ArrayList<AdUnitItem>>? = null
            if (parcel.readInt() != 0) {
               // Per entry, a key comes first, then a list size, then that many AdUnitItems; for
               // example, map size 1, key "a" and list size 2 consume one string, one int and two
               // items.
               val mapSize = parcel.readInt()
               unitGroups = LinkedHashMap(mapSize)
               repeat(mapSize) {
                  val key = parcel.readString() as String
                  val listSize = parcel.readInt()
                  val items = ArrayList<AdUnitItem>(listSize)
                  repeat(listSize) {
                     items.add(parcelableCreator<AdUnitItem>().createFromParcel(parcel))
                  }
                  unitGroups!![key] = items
               }
            }
            var placements: LinkedHashMap<String, PlacementItem>? = null
            if (parcel.readInt() != 0) {
               val mapSize = parcel.readInt()
               placements = LinkedHashMap(mapSize)
               repeat(mapSize) {
                  // A key is followed directly by its PlacementItem, with no presence int per
                  // value.
                  placements!![parcel.readString() as String] = parcelableCreator<PlacementItem>().createFromParcel(parcel)
               }
            }
            return AdManager(config, unitGroups, placements)
         }
         12 ->{
            // Only the second string may be null; the other four fail the cast on null.
            return AdUnitItem(
               parcel.readString() as String,
               parcel.readString(),
               parcel.readInt() != 0,
               parcel.readString() as String,
               parcel.readString() as String,
               parcel.readString() as String,
               parcel.readInt() != 0,
               parcel.readInt() != 0
            )
         }
         13 ->{
            // Two non-null strings, then a 0/1 flag, then a long.
            return BackupAdmob(parcel.readString() as String, parcel.readString() as String, parcel.readInt() != 0, parcel.readLong())
         }
         14 ->{
            // Here the string may be null.
            return BannerConfig(parcel.readString(), parcel.readInt() != 0)
         }
         15 ->{
            // A double, then an int: 0.5 followed by 3 gives a CTRConfig of 0.5 and 3.
            return CTRConfig(parcel.readDouble(), parcel.readInt())
         }
         16 ->{
            return NativeConfig(
               parcel.readLong(),
               parcel.readLong(),
               parcel.readString() as String,
               parcel.readString() as String,
               parcel.readInt() != 0,
               parcel.readInt().let { count ->
                  ArrayList<Int>(count).apply {
                     // The list is a count followed by that many ints, so a count of 3 takes the
                     // next three ints before the two closing strings.
                     repeat(count) {
                        add(parcel.readInt())
                     }
                  }
               },
               parcel.readString() as String,
               parcel.readString() as String
            )
         }
         17 ->{
            // The four nested configs carry no presence int, so the writer must always write all
            // of them, in this order.
            return PlacementItem(
               parcel.readString() as String,
               parcel.readInt() != 0,
               parcel.readInt() != 0,
               parcel.readInt() != 0,
               parcelableCreator<CTRConfig>().createFromParcel(parcel),
               parcelableCreator<BannerConfig>().createFromParcel(parcel),
               parcelableCreator<NativeConfig>().createFromParcel(parcel),
               parcelableCreator<BackupAdmob>().createFromParcel(parcel)
            )
         }
         18 ->{
            // The string must be non-null, and the int follows it.
            return RewardAdItem(parcel.readString() as String, parcel.readInt())
         }
         else ->{
            // A long, then two 0/1 flags.
            return StateAdLoaded(parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0)
         }
      }
   }
}
