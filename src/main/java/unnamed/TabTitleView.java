package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.viewpagerindicator.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * Tab label whose measured width is capped by a limit read from the indicator.
 */
public final class TabTitleView extends TextView
{
    int index;

    final TabPageIndicator indicator;

    /** Asigna el índice de la pestaña y lo devuelve. */
    public static int setIndex( TabTitleView view, int index )
    {
        view.index = index;
        return index;
    }

    /** Creates a new TabTitleView instance. */
    public TabTitleView( TabPageIndicator tabPageIndicator, Context context )
    {
        // The vpiTabPageIndicatorStyle attribute gives each tab the indicator's themed style.
        super( context, null, R.attr.vpiTabPageIndicatorStyle );
        this.indicator = tabPageIndicator;
    }

    @Override
    public final void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );

        // Limita el ancho de la pestaña al ancho máximo del indicador.
        if( TabPageIndicator.d( indicator ) > 0
                && getMeasuredWidth() > TabPageIndicator.d( indicator ) )
        {
            // Re-measures only when the limit is positive and smaller than the natural width.
            // Example: natural width 300 and limit 200 give exactly 200. A limit of 0 or less
            // means no cap.
            super.onMeasure( MeasureSpec.makeMeasureSpec( TabPageIndicator.d(indicator), MeasureSpec.EXACTLY ), heightMeasureSpec );
        }
    }
}
