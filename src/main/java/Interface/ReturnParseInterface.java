/*
 * Callback through which a finished parse task hands over its JsoupParser.
 */
package Interface;

import Galvenor.JsoupParser;

public interface ReturnParseInterface {
    public void setParser(JsoupParser parser);
}
