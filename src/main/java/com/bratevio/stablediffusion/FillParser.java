/*
 * Parses one Lottie gradient-fill JSON object into a GradientFill. Keys are matched by their index
 * in PROPERTY_NAMES, and the nested "g" object is matched by PROPERTY_KEYS. The reader must
 * already be inside the object; parse stops at its end without consuming the closing brace. Any
 * property left absent stays null, except fillType (WINDING) and hidden (false).
 */
package com.bratevio.stablediffusion;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.content.GradientFill;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FillParser {
  /**
   * Each name's position in this list is its case number in the switch in parse, so reordering or
   * inserting names changes which branch handles which key.
   */
  public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of(
      "nm",
      "g",
      "o",
      "t",
      "s",
      "e",
      "r",
      "hd"
  );
  /**
   * Keys inside the "g" object: "p" holds the colour-stop count and "k" the gradient values.
   */
  public static final JsonReader.Options PROPERTY_KEYS = JsonReader.Options.of(
      "p",
      "k"
  );

  public static GradientFill parse(JsonReader reader, LottieComposition composition) throws IOException {
    String name = null;
    GradientType gradientType = null;
    AnimatableGradientColorValue color = null;
    AnimatableIntegerValue opacity = null;
    Path.FillType fillType = Path.FillType.WINDING;
    AnimatablePointValue startPoint = null;
    AnimatablePointValue endPoint = null;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          // "p" must come before "k", because the count is read when "k" is parsed; if "k" comes
          // first, parseGradientColor receives -1.
          int points = -1;
          reader.beginObject();
          while (reader.hasNext()) {
            switch (reader.selectName(PROPERTY_KEYS)) {
              case 0:
                points = reader.nextInt();
                break;
              case 1:
                color = AnimatableValueParser.parseGradientColor(reader, composition, points);
                break;
              default:
                reader.skipName();
                reader.skipValue();
            }
          }
          reader.endObject();
          break;
        case 2:
          opacity = AnimatableValueParser.parseInteger(reader, composition);
          break;
        case 3:
          // Only 1 gives LINEAR; any other value, e.g. 2 or 0, gives RADIAL.
          gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          startPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 5:
          endPoint = AnimatableValueParser.parsePoint(reader, composition);
          break;
        case 6:
          // Only 1 keeps WINDING; any other value, e.g. 2, selects EVEN_ODD.
          fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        default:
          // Unknown keys are skipped along with their value, so the reader stays aligned on the
          // next name.
          reader.skipName();
          reader.skipValue();
      }
    }

    return
        new GradientFill(name, gradientType, fillType, color, opacity, startPoint, endPoint, null, null, hidden);
  }
}
