/*
 * The two kinds of figure ShapeMakerView draws; onDraw switches on them.
 */
package com.renlano.coltengineering.imageeditor.shapemaker;

enum Shape {
    RECTANGLE, CIRCLE
}
