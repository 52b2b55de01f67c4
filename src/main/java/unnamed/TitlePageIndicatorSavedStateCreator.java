package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.TitlePageIndicator.SavedState;

/**
 * Parcelable creator for TitlePageIndicator state. newArray returns a typed SavedState array.
 */
public final class TitlePageIndicatorSavedStateCreator
       implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel( Parcel parcel )
    {
        return new SavedState( parcel, (byte)0 );
    }

    @Override
    public final Object[] newArray( int size )
    {
        return new SavedState[size];
    }
}
