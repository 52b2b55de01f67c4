package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.viewpagerindicator.CirclePageIndicator.SavedState;

/**
 * Parcelable creator for CirclePageIndicator state. newArray returns a typed SavedState array.
 */
public final class CirclePageIndicatorSavedStateCreator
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
