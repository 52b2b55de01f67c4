package unnamed;

import com.viewpagerindicator.UnderlinePageIndicator;

/**
 * One fade step of the underline, rescheduled every 30 ms until alpha reaches zero.
 */
public final class UnderlineFadeRunnable
       implements Runnable
{
    final UnderlinePageIndicator indicator;

    /** Creates a new UnderlineFadeRunnable instance. */
    public UnderlineFadeRunnable( UnderlinePageIndicator indicator )
    {
        this.indicator = indicator;
    }

    @Override
    public final void run()
    {
        // Does nothing while UnderlinePageIndicator.a is false, which ends the chain. Example:
        // alpha 255 with c giving 51 reaches 0 after five runs.
        if( UnderlinePageIndicator.a( indicator ) )
        {
            // Reduce la opacidad actual sin bajar de cero.
            int alpha = Math.max( UnderlinePageIndicator.b( indicator ).getAlpha()
                                          - UnderlinePageIndicator.c( indicator ),
                                  0 );
            UnderlinePageIndicator.b( indicator ).setAlpha( alpha );
            indicator.invalidate(); // Repinta la línea del color con la nueva transparencia.
            // Stops reposting at zero, so a finished fade leaves nothing queued.
            if( alpha > 0 )
            {
                indicator.postDelayed( this, 30 ); // Ejecuta un evento en 30 ms.
            }
        }
    }
}
