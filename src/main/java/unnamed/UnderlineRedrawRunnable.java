package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * Posts the runnable returned by UnderlinePageIndicator.d, but only while a returns true.
 */
public final class UnderlineRedrawRunnable
       implements Runnable
{
    final UnderlinePageIndicator indicator;

    /** Creates a new UnderlineRedrawRunnable instance. */
    public UnderlineRedrawRunnable( UnderlinePageIndicator indicator )
    {
        this.indicator = indicator;
    }

    @Override
    public void run()
    {
        if( UnderlinePageIndicator.a( indicator ) )
        {
            indicator.post( UnderlinePageIndicator.d( indicator ) );
        }
    }
}
