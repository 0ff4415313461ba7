/*
 * Holds an id, a name and a path, and orders entries by name ignoring case, so lists of them sort
 * alphabetically.
 */
package com.gallatec.supercard.tasks;

public class NamedEntry implements Comparable {
	private int id;
	private String name;
	private String path;

	public NamedEntry(int id, String name, String path) {
		this.id = id;
		this.name = name;
		this.path = path;
	}

	/**
	 * Throws IllegalArgumentException when this entry's name is null; a null name on the other
	 * entry throws NullPointerException instead.
	 */
	public int  compareByName(NamedEntry o) {
        if (this.name != null)
            return this.name.toLowerCase().
                   compareTo(o.getName().toLowerCase());
        else 
            throw new IllegalArgumentException();
    }
	
	public String getName() {
		return name;
	}
	
	public int getId() {
		return id;
	}

    public String getPath() {
            return path;
    }

	@Override
	public int compareTo(Object o) {
		return compareByName((NamedEntry)o);
	}
}
