/*
 * Reads one shape object, optionally wrapped in an array, collecting the closed flag and three
 * point lists scaled by ContextHolder.parsePoints. It then builds cubic segments, each running
 * from vertex i-1 to vertex i. Each segment's control points are the out tangent of i-1 and the in
 * tangent of i, each added to its vertex. A closed shape gets one extra segment back to vertex 0.
 */
package app.shape;

import android.graphics.PointF;

import app.core.TaskDispatcher;
import curve.CurveSegment;
import errors.JsonParseException;
import geometry.MathUtils;
import json.JsonReader;
import json.JsonToken;
import model.ShapeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses shape data: closed flag ("c"), vertices ("v"), in tangents ("i") and out tangents ("o").
 */
public final class ShapeParser implements ValueParser {
  public static final ShapeParser INSTANCE = new ShapeParser();

  /**
   * Case numbers in parse follow this order: 0 c, 1 v, 2 i, 3 o.
   */
  public static final TaskDispatcher NAMES = TaskDispatcher.quoteJsonStrings("c", "v", "i", "o");


  @Override public Object parse(JsonReader reader, float scale) throws JsonParseException {
    boolean closed = false;
    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;

    // Shape data may arrive as a bare object or inside an array; only the first element is read.
    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
    }

    reader.beginObject();
    while (reader.hasNext()) {
      // Keys outside NAMES have their name and value skipped, so unknown keys do not stop the
      // loop.
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = ContextHolder.parsePoints(reader, scale);
          break;
        case 2:
          inTangents = ContextHolder.parsePoints(reader, scale);
          break;
        case 3:
          outTangents = ContextHolder.parsePoints(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // The array is closed only if the object was its last element.
    if (reader.peek() == JsonToken.END_ARRAY) {
      reader.endArray();
    }

    // All three lists are required, even when empty; a missing one throws
    // IllegalArgumentException, not JsonParseException.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // An empty vertex list yields an open shape starting at (0,0) with no segments.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CurveSegment>emptyList());
    }
    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CurveSegment> points = new ArrayList<>(length);
    // Tangents are relative to their vertex. Example: vertex (10,0) with out tangent (5,0) gives
    // control point (15,0). Both tangent lists must be at least as long as the vertex list, or get
    // throws IndexOutOfBoundsException.
    for (int i = 1; i < length; i++) {
      PointF currentVertex = pointsArray.get(i);
      PointF previousVertex = pointsArray.get(i - 1);

      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);

      PointF shapeCp1 = MathUtils.addPoints(previousVertex, cp1);
      PointF shapeCp2 = MathUtils.addPoints(currentVertex, cp2);
      points.add(new CurveSegment(shapeCp1, shapeCp2, currentVertex));
    }
    if (closed) {
      // Closing segment from the last vertex back to the first one
      PointF currentVertex = pointsArray.get(0);
      PointF previousVertex = pointsArray.get(length - 1);

      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);

      PointF shapeCp1 = MathUtils.addPoints(previousVertex, cp1);
      PointF shapeCp2 = MathUtils.addPoints(currentVertex, cp2);
      points.add(new CurveSegment(shapeCp1, shapeCp2, currentVertex));
    }
    // The first vertex is the start point, and the segments cover the rest of the path.
    return new ShapeData(vertex, closed, points);
  }
}
