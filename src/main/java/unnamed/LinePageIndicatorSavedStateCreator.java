package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.LinePageIndicator.SavedState;

/**
 * Parcelable creator for LinePageIndicator state. newArray returns a typed SavedState array.
 */
public final class LinePageIndicatorSavedStateCreator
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
