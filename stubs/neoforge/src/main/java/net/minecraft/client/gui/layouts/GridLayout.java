// Stand-in for Minecraft's GridLayout: children placed in rows and columns (a child may span several);
// arrangeElements sizes each row and column to its largest child and places every child in its cell.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class GridLayout extends AbstractLayout {
    private final List<LayoutElement> children = new ArrayList<>();
    private final List<CellInhabitant> cellInhabitants = new ArrayList<>();
    private final LayoutSettings defaultCellSettings = LayoutSettings.defaults();
    private int rowSpacing;
    private int columnSpacing;

    public GridLayout() {
        this(0, 0);
    }

    public GridLayout(int x, int y) {
        super(x, y, 0, 0);
    }

    @Override
    public void arrangeElements() {
        super.arrangeElements();
        int lastRow = 0;
        int lastColumn = 0;
        for (CellInhabitant cell : cellInhabitants) {
            lastRow = Math.max(cell.getLastOccupiedRow(), lastRow);
            lastColumn = Math.max(cell.getLastOccupiedColumn(), lastColumn);
        }
        int[] columnWidths = new int[lastColumn + 1];
        int[] rowHeights = new int[lastRow + 1];
        for (CellInhabitant cell : cellInhabitants) {
            int[] heights = split(cell.getHeight() - (cell.occupiedRows - 1) * rowSpacing, cell.occupiedRows);
            for (int row = cell.row; row <= cell.getLastOccupiedRow(); row++) rowHeights[row] = Math.max(rowHeights[row], heights[row - cell.row]);
            int[] widths = split(cell.getWidth() - (cell.occupiedColumns - 1) * columnSpacing, cell.occupiedColumns);
            for (int column = cell.column; column <= cell.getLastOccupiedColumn(); column++) columnWidths[column] = Math.max(columnWidths[column], widths[column - cell.column]);
        }
        int[] columnStarts = new int[lastColumn + 1];
        int[] rowStarts = new int[lastRow + 1];
        for (int column = 1; column <= lastColumn; column++) columnStarts[column] = columnStarts[column - 1] + columnWidths[column - 1] + columnSpacing;
        for (int row = 1; row <= lastRow; row++) rowStarts[row] = rowStarts[row - 1] + rowHeights[row - 1] + rowSpacing;
        for (CellInhabitant cell : cellInhabitants) {
            int cellWidth = columnSpacing * (cell.occupiedColumns - 1);
            for (int column = cell.column; column <= cell.getLastOccupiedColumn(); column++) cellWidth += columnWidths[column];
            cell.setX(getX() + columnStarts[cell.column], cellWidth);
            int cellHeight = rowSpacing * (cell.occupiedRows - 1);
            for (int row = cell.row; row <= cell.getLastOccupiedRow(); row++) cellHeight += rowHeights[row];
            cell.setY(getY() + rowStarts[cell.row], cellHeight);
        }
        width = columnStarts[lastColumn] + columnWidths[lastColumn];
        height = rowStarts[lastRow] + rowHeights[lastRow];
    }

    /** Splits a length into parts that differ by at most one. */
    private static int[] split(int length, int parts) {
        int[] result = new int[parts];
        int quotient = Math.floorDiv(length, parts);
        int remainder = Math.floorMod(length, parts);
        for (int i = 0; i < parts; i++) result[i] = quotient + (i < remainder ? 1 : 0);
        return result;
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column) {
        return addChild(child, row, column, newCellSettings());
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, LayoutSettings settings) {
        return addChild(child, row, column, 1, 1, settings);
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, Consumer<LayoutSettings> settings) {
        return addChild(child, row, column, 1, 1, newCellSettings(), settings);
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, int occupiedRows, int occupiedColumns) {
        return addChild(child, row, column, occupiedRows, occupiedColumns, newCellSettings());
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, int occupiedRows, int occupiedColumns, Consumer<LayoutSettings> settings) {
        return addChild(child, row, column, occupiedRows, occupiedColumns, newCellSettings(), settings);
    }

    private <T extends LayoutElement> T addChild(T child, int row, int column, int occupiedRows, int occupiedColumns, LayoutSettings settings, Consumer<LayoutSettings> modifier) {
        modifier.accept(settings);
        return addChild(child, row, column, occupiedRows, occupiedColumns, settings);
    }

    public <T extends LayoutElement> T addChild(T child, int row, int column, int occupiedRows, int occupiedColumns, LayoutSettings settings) {
        if (occupiedRows < 1) throw new IllegalArgumentException("Occupied rows must be at least 1");
        if (occupiedColumns < 1) throw new IllegalArgumentException("Occupied columns must be at least 1");
        cellInhabitants.add(new CellInhabitant(child, row, column, occupiedRows, occupiedColumns, settings));
        children.add(child);
        return child;
    }

    public GridLayout columnSpacing(int spacing) {
        this.columnSpacing = spacing;
        return this;
    }

    public GridLayout rowSpacing(int spacing) {
        this.rowSpacing = spacing;
        return this;
    }

    public GridLayout spacing(int spacing) {
        return columnSpacing(spacing).rowSpacing(spacing);
    }

    @Override
    public void visitChildren(Consumer<LayoutElement> visitor) {
        children.forEach(visitor);
    }

    public LayoutSettings newCellSettings() {
        return defaultCellSettings.copy();
    }

    public LayoutSettings defaultCellSetting() {
        return defaultCellSettings;
    }

    public RowHelper createRowHelper(int columns) {
        return new RowHelper(columns);
    }

    static class CellInhabitant extends AbstractLayout.AbstractChildWrapper {
        final int row;
        final int column;
        final int occupiedRows;
        final int occupiedColumns;

        CellInhabitant(LayoutElement child, int row, int column, int occupiedRows, int occupiedColumns, LayoutSettings settings) {
            super(child, settings.getExposed());
            this.row = row;
            this.column = column;
            this.occupiedRows = occupiedRows;
            this.occupiedColumns = occupiedColumns;
        }

        int getLastOccupiedRow() { return row + occupiedRows - 1; }

        int getLastOccupiedColumn() { return column + occupiedColumns - 1; }
    }

    /** Adds children left to right, wrapping to the next row after the given number of columns. */
    public final class RowHelper {
        private final int columns;
        private int index;

        RowHelper(int columns) {
            this.columns = columns;
        }

        public <T extends LayoutElement> T addChild(T child) {
            return addChild(child, 1);
        }

        public <T extends LayoutElement> T addChild(T child, int occupiedColumns) {
            return addChild(child, occupiedColumns, defaultCellSetting());
        }

        public <T extends LayoutElement> T addChild(T child, LayoutSettings settings) {
            return addChild(child, 1, settings);
        }

        public <T extends LayoutElement> T addChild(T child, int occupiedColumns, LayoutSettings settings) {
            int row = index / columns;
            int column = index % columns;
            if (column + occupiedColumns > columns) {
                row++;
                column = 0;
                index = (index + columns - 1) / columns * columns;
            }
            index += occupiedColumns;
            return GridLayout.this.addChild(child, row, column, 1, occupiedColumns, settings);
        }

        public GridLayout getGrid() {
            return GridLayout.this;
        }

        public LayoutSettings newCellSettings() {
            return GridLayout.this.newCellSettings();
        }

        public LayoutSettings defaultCellSetting() {
            return GridLayout.this.defaultCellSetting();
        }
    }
}
