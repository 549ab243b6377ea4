/*
 * Holds one stroke as a flat x,y float array plus one timestamp per point, with its bounding
 * rectangle and total path length computed once at construction. The public constructor derives
 * everything from a list of points. read rebuilds a stroke through that constructor, write emits
 * the point count followed by each point's x, y and timestamp, and clone goes through a private
 * constructor that copies the arrays and the bounds.
 */
package com.elvator.common.gesture;

import android.graphics.RectF;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GestureStroke
{
  public final float[] points;
  private final long[] timestamps;
  public final RectF bounds;
  public final float pathLength;

  /**
   * Copies both arrays and the rectangle so a clone never shares mutable state with its source; a
   * null bounds stays null.
   */
  private GestureStroke(RectF sourceBounds, float length, float[] sourcePoints, long[] sourceTimestamps)
  {
    this.bounds = sourceBounds == null ? null : new RectF(sourceBounds.left, sourceBounds.top, sourceBounds.right, sourceBounds.bottom);
    this.pathLength = length;
    this.points = ((float[])sourcePoints.clone());
    this.timestamps = ((long[])sourceTimestamps.clone());
  }

  public GestureStroke(ArrayList<GesturePoint> pointList)
  {
    int count = pointList.size();
    // Point i occupies indices 2i and 2i+1, so three points fill six slots.
    float[] pointArray = new float[count * 2];
    long[] timeArray = new long[count];
    float length = 0.0F;
    RectF box = null;
    int index = 0;
    for (int i = 0; i < count; i++)
    {
      GesturePoint point = (GesturePoint)pointList.get(i);
      pointArray[(i * 2)] = point.x;
      pointArray[(1 + i * 2)] = point.y;
      timeArray[index] = point.timestamp;

      // The first point seeds the box and adds no length, and each later point adds its straight
      // distance from the previous one. Example: (0,0), (3,4), (3,10) gives length 5+6=11 and
      // bounds from 0,0 to 3,10. An empty list leaves bounds null and length 0.
      if (box == null)
      {
        box = new RectF();
        box.left = (box.right = point.x);
        box.top = (box.bottom = point.y);
        length = 0.0F;
      }
      else
      {
        length = (float)(length + Math.sqrt(Math.pow(point.x - pointArray[((i - 1) * 2)], 2.0D) + Math.pow(point.y - pointArray[(1 + (i - 1) * 2)], 2.0D)));
        box.union(point.x, point.y);
      }

      index++;
    }

    this.timestamps = timeArray;
    this.points = pointArray;
    this.bounds = box;
    this.pathLength = length;
  }

  static GestureStroke read(DataInputStream in)
    throws IOException
  {
    int count = in.readInt();
    ArrayList<GesturePoint> pointList = new ArrayList<GesturePoint>(count);

    for (int i = 0; i < count; i++)
      pointList.add(GesturePoint.read(in));

    return new GestureStroke(pointList);
  }

  void write(DataOutputStream out)
    throws IOException
  {
    float[] pointArray = this.points;
    long[] timeArray = this.timestamps;
    int length = pointArray.length;

    // The count is written in pairs, so the timestamp for array index i sits at i/2.
    out.writeInt(length / 2);
    int i = 0;

    while (i < length)
    {
      out.writeFloat(pointArray[i]);
      out.writeFloat(pointArray[(i + 1)]);
      out.writeLong(timeArray[(i / 2)]);
      i += 2;
    }
  }

  @Override
  public Object clone()
  {
    return new GestureStroke(this.bounds, this.pathLength, this.points, this.timestamps);
  }
}
