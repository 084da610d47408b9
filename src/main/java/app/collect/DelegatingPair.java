/*
 * Pairs two collected items and presents them as one view whose element, key and frame all come
 * from the first item; the second is reachable only through secondDelegate.
 */
package app.collect;

import analysis.resolve.Collected;
import analysis.resolve.Element;
import analysis.resolve.Frame;
import analysis.resolve.Key;

public final class DelegatingPair
    implements PairView
{
    public final Collected first;
    public final Collected second;



    public DelegatingPair(Collected elem, Collected n)
    {
        this.first = elem;
        this.second = n;
    }


    @Override
    public final Element element()
    {
        return first.element();
    }


    @Override
    public final Collected firstDelegate()
    {
        return first;
    }

    @Override
    public final Collected secondDelegate()
    {
        return second;
    }


    @Override
    public final Key key()
    {
        return first.key();
    }


    @Override
    public final Frame frame()
    {
        return first.frame();
    }
}
