package com.elvator.common;

/**
 * One sample of a finger track: position in pixels and the event time in milliseconds.
 */
public class TouchPoint {
	private int x;
	private int y;
	private long time;

	public TouchPoint(int x, int y, long t) {
		this.x = x;
		this.y = y;
		this.time = t;
	}

	public TouchPoint(TouchPoint other) {
		this(other.x, other.y, other.time);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public long getTime() {
		return time;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void set(TouchPoint other) {
		this.x = other.x;
		this.y = other.y;
		this.time = other.time;
	}
}
