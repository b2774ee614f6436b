/*
 * Iterable over Link2D cells whose iterator() narrows the return type to Iterator2D.
 */
package com.pixelmonmod.pixelmon.util;

public interface Iterable2D<T> extends Iterable<Link2D<T>>
{
	public Iterator2D<T> iterator();
}
