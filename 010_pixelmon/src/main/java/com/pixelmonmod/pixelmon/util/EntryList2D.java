/*
 * Stores a sparse grid of values keyed by integer (x, z) as a list of x-rows sorted by ascending
 * x, each holding z-entries sorted by ascending z. get, removeImpl and putValue walk rows and then
 * entries in that order, and stop as soon as a key passes the target, so every write must go
 * through putValue to keep both levels sorted. toList, toSet and EntryIterator2D visit cells in
 * the same x-then-z order.
 */
package com.pixelmonmod.pixelmon.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

public class EntryList2D<T> extends AbstractList2D<T>
{
	ArrayList<Entry<ArrayList<Entry<T>>>> values = new ArrayList<Entry<ArrayList<Entry<T>>>>();
	

	/**
	 * Fills each cell with x from 0 to width-1 and z from 0 to length-1 with the same value, so
	 * width 2 and length 3 give six cells; zero sizes leave it empty.
	 */
	public EntryList2D(int width, int length, T value)
	{
		for(int i = 0; i < width; i++)
			for(int j = 0; j < length; j++)
				this.addValue(i, j, value);
	}
	
	public EntryList2D()
	{}
	
	@Override
	public AbstractList2D createNew()
	{
		return new EntryList2D();
	}

	
	@Override
	public T get(int x, int z)
	{
		for(Entry<ArrayList<Entry<T>>> eX : this.values)
		{
			// Rows are sorted, so a larger key means x has no row: with rows 1 and 4, get(2, 5)
			// stops at row 4 and returns null.
			if(eX.getKey() == x)
			{
				for(Entry<T> eZ : eX.getValue())
				{
					if(eZ.getKey() == z)
						return eZ.getValue();
					else if(eZ.getKey() > z)
						return null;
				}
				
				return null;
			}
			else if(eX.getKey() > x)
				return null;
		}
		
		return null;
	}
	
	@Override
	protected T removeImpl(int x, int z)
	{	
		for(int i = 0; i < this.values.size(); i++)
		{
			Entry<ArrayList<Entry<T>>> eX = this.values.get(i);
			if(eX.getKey() == x)
			{
				for(int j = 0; j < eX.getValue().size(); j++)
				{
					Entry<T> eZ = eX.getValue().get(j);
					if(eZ.getKey() == z)
					{
						T result = eX.getValue().remove(j).getValue();
						// Dropping a row once it empties keeps every stored row non-empty, which
						// EntryIterator2D.next() relies on when it reads an entry of each row
						// without checking.
						if(eX.getValue().isEmpty())
						{
							eX.setValue(null);
							this.values.remove(i);
						}
						
						return result;
					}
					else if(eZ.getKey() > z)
						return null;
					
				}
			}
			else if(eX.getKey() > x)
				return null;
		}
		
		return null;
	}
	
	@Override
	protected void putValue(int x, int z, T value)
	{	
		for(int i = 0; i < this.values.size(); i++)
		{
			Entry<ArrayList<Entry<T>>> eX = this.values.get(i);
			if(eX.getKey() == x)
			{
				for(int j = 0; j < eX.getValue().size(); j++)
				{
					Entry<T> eZ = eX.getValue().get(j);
					if(eZ.getKey() == z)
					{
						eZ.setValue(value);
						return;
					}
					else if(eZ.getKey() > z)
					{
						// Inserting before the first larger z keeps the row sorted: with z keys 0
						// and 2, putting z 1 lands at index 1.
						eX.getValue().add(j, new Entry<T>(z, value));
						return;
					}
					
				}
				
				eX.getValue().add(new Entry<T>(z, value));
				return;
			}
			else if(eX.getKey() > x)
			{
				// No row for x exists yet, so a one-entry row goes here: with rows 1 and 4,
				// putting x 3 creates a row at index 1.
				ArrayList<Entry<T>> newList = new ArrayList();
				newList.add(new Entry(z, value));
				this.values.add(i, new Entry(x, newList));
				return;
			}
		}
		
		ArrayList<Entry<T>> newList = new ArrayList();
		newList.add(new Entry(z, value));
		this.values.add(new Entry(x, newList));
	}
	
	
	@Override
	public HashSet<T> toSet()
	{
		HashSet<T> result = new HashSet<T>();
		for(Entry<ArrayList<Entry<T>>> eX : this.values)
			for(Entry<T> eZ : eX.getValue())
				result.add(eZ.getValue());
		
		return result;
	}
	
	@Override
	public ArrayList<T> toList()
	{
		ArrayList<T> result = new ArrayList<T>();
		for(Entry<ArrayList<Entry<T>>> eX : this.values)
			for(Entry<T> eZ : eX.getValue())
				result.add(eZ.getValue());
		
		return result;
	}
	
	/**
	 * Writes each stored cell to the slot index(x, z) of an array of rangeX() times rangeZ() ints;
	 * unset slots stay 0, and a stored null would fail when unboxed.
	 */
	public static int[] toIntArray(EntryList2D<Integer> l2d) 
	{
		int width = l2d.rangeX();
		int length = l2d.rangeZ();
		
		int[] result = new int[width * length];
		
		EntryList2D<Integer>.EntryIterator2D<Integer> iterator = l2d.iterator();
		while(iterator.hasNext())
		{
			Link2D<Integer> link = iterator.next();
			result[l2d.index(link.x, link.z)] = link.value;
		}
		
		return result;
	}
	
	@Override
	public EntryIterator2D<T> iterator()
	{
		return new EntryIterator2D<T>(this);
	}
	
	/**
	 * Integer-keyed Map.Entry used at both levels: a row maps x to its entry list, a cell maps z
	 * to its value; compareTo returns the key difference.
	 */
	public static class Entry<T> implements Map.Entry<Integer, T>, Comparable<Entry>
	{
		private Integer key;
		private T value;
		
		public Entry(Integer key, T value)
		{
			this.key = key;
			this.value = value;
		}
		
		@Override
		public Integer getKey()
		{
			return this.key;
		}

		@Override
		public T getValue()
		{
			return this.value;
		}

		@Override
		public T setValue(T value)
		{
			T old = this.value;
			this.value = value;
			return old;
		}
		
		@Override
		public int compareTo(Entry that) 
		{
			return this.key - that.key;
		}
		
	}
	
	public class EntryIterator2D<E> extends Iterator2D<E>
	{
		protected int totalIndex;
		
		protected final EntryList2D<E> list;
		
		
		protected EntryIterator2D(EntryList2D<E> list)
		{
			this.list = list;
		}
		
		@Override
		public boolean hasNext()
		{
			return this.totalIndex != list.size();
		}
		
		@Override
		public Link2D next() 
		{
			Entry<ArrayList<Entry<E>>> eX = list.values.get(this.currentI);
			this.currentX = eX.getKey();
			
			Entry<E> eZ = eX.getValue().get(this.currentJ);
			this.currentZ = eZ.getKey();
			
			this.prevI = this.currentI;
			this.prevJ = this.currentJ;
			
			// Advances within the row, else to entry 0 of the next row; after the last cell the
			// cursor stays put and only totalIndex ends iteration.
			if(this.currentJ + 1 < eX.getValue().size())
				this.currentJ++;
			else if(this.currentI + 1 < list.values.size())
			{
				this.currentI++;
				this.currentJ = 0;
			}
			
			this.totalIndex++;
			
			return new Link2D(this.currentX, this.currentZ, eZ.getValue());
		}
		
		@Override
		public void remove() 
		{
			// Deletes the cell last returned, moves the cursor back to its slot and lowers
			// totalIndex so hasNext compares against the smaller size.
			this.list.remove(this.currentX, this.currentZ);
			this.currentI = this.prevI;
			this.currentJ = this.prevJ;
			this.totalIndex--;
		}
	}

}
