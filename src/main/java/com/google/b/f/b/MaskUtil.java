/*
 * Scores a QR code module matrix for the four mask penalty rules, and tells for each of the eight
 * data mask patterns whether a given module is flipped. The class holds no state. Each rule reads
 * the matrix through getArray() on its own and returns an integer, so the rules can be called in
 * any order and their results compared or summed.
 */
package com.google.b.f.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;

/**
 * Penalty scores for one module matrix. getArray() is indexed [row][column]. A module equal
 * to 1 counts as dark.
 */
final class MaskUtil
{
    // Run-length penalty over rows plus columns.
    static int applyMaskPenaltyRule1(final ByteMatrix matrix) {
        // Rows and columns are scored separately, so one module can add to a row run and a column
        // run at the same time.
        return (applyMaskPenaltyRule1Internal(matrix, true)) + (applyMaskPenaltyRule1Internal(matrix, false));
    }
    
    // Penalizes runs of five or more equal modules in one direction.
    private static int applyMaskPenaltyRule1Internal(final ByteMatrix matrix, final boolean isHorz) {
        // For rows the outer loop walks the height and the inner loop the width; for columns the
        // two limits swap, and the array index order below swaps with them.
        final int outerLimit = isHorz ? matrix.getHeight() : matrix.getWidth();
        final int innerLimit = isHorz ? matrix.getWidth() : matrix.getHeight();
        final byte[][] array = matrix.getArray();
        int totalPenalty = 0;
        for (int i = 0; i < outerLimit; ++i) {
            // Resetting lastBit and count for each line keeps a run from carrying over from the
            // end of one line into the next.
            byte lastBit = -1;
            int count = 0;
            for (int j = 0; j < innerLimit; ++j) {
                final byte modBit = isHorz ? array[i][j] : array[j][i];
                if (modBit == lastBit) {
                    ++count;
                }
                else {
                    if (count >= 5) {
                        // A run of length n >= 5 scores 3 + (n - 5), so five equal modules give 3
                        // and seven give 5.
                        totalPenalty += ((count - 5) + 3);
                    }
                    lastBit = modBit;
                    count = 1;
                }
            }
            // Scores the run still open at the end of the line; without this, runs touching the
            // far edge would score nothing.
            if (count >= 5) {
                totalPenalty += ((count - 5) + 3);
            }
        }
        return totalPenalty;
    }
    
    /**
     * Returns true where the pattern's formula is zero. Because + binds tighter than &, (y + x &
     * 0x1) is the parity of y + x.
     */
    static boolean getDataMaskBit(final int pattern, final int x, final int y) {
        int intermediate = 0;
        switch (pattern) {
            case 0: {
                intermediate = (y + x & 0x1);
                break;
            }
            case 1: {
                intermediate = (y & 0x1);
                break;
            }
            case 2: {
                // True when x is a multiple of 3, e.g. x = 6.
                intermediate = x % 3;
                break;
            }
            case 3: {
                intermediate = (y + x) % 3;
                break;
            }
            case 4: {
                // With integer division, x = 4 and y = 5 give 5/2 + 4/3 = 2 + 1 = 3, which is odd,
                // so the result is false.
                intermediate = (y / 2 + x / 3 & 0x1);
                break;
            }
            case 5: {
                final int temp = y * x;
                // Zero only when y*x is both even and a multiple of 3: x = 2, y = 3 gives 6, so
                // true; x = 1, y = 2 gives 0 + 2, so false.
                intermediate = (temp & 0x1) + temp % 3;
                break;
            }
            case 6: {
                final int temp = y * x;
                intermediate = (((temp & 0x1) + temp % 3 & 0x1));
                break;
            }
            case 7: {
                // For x = 1, y = 2: 2 % 3 = 2, plus the parity of 3, which is 1, gives 3; that is
                // odd, so the result is false.
                intermediate = ((y * x % 3 + (y + x & 0x1)) & 0x1);
                break;
            }
            default: {
                // Any pattern outside 0 to 7 is rejected instead of yielding a bit.
                throw new IllegalArgumentException("Invalid mask pattern: " + pattern);
            }
        }
        return intermediate == 0;
    }
    
    // True if no dark module lies in [start, end) of the row; out-of-range indices count as clear.
    private static boolean isWhiteHorizontal(final byte[] array, int start, final int end) {
        boolean isClear = true;
        while (start < end) {
            // Bounds are tested before the read, so a window reaching past either end, e.g. start
            // = -2, checks only its in-range cells; the rest count as clear.
            if ((start >= 0 && start < array.length && array[start] == 1)) {
                isClear = false;
                break;
            }
            ++start;
        }
        return isClear;
    }
    
    // True if no dark module lies in rows [start, end) of the given column; out-of-range rows count as clear.
    private static boolean isWhiteVertical(final byte[][] arrays, final int column, int start, final int end) {
        boolean isClear = true;
        while (start < end) {
            // The same rule applies per row index, so a column window partly above or below the
            // matrix passes if none of its in-range rows is dark.
            if ((start >= 0 && start < arrays.length && arrays[start][column] == 1)) {
                isClear = false;
                break;
            }
            ++start;
        }
        return isClear;
    }
    
    // Penalizes every 2x2 block of equal modules.
    static int applyMaskPenaltyRule2(final ByteMatrix matrix) {
        final byte[][] array = matrix.getArray();
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        int penalty = 0;
        // Stopping one short of height and width keeps the x + 1 and y + 1 reads in bounds. Blocks
        // overlap, so a 3x3 square of one value holds four blocks and scores 12.
        for (int y = 0; y < height - 1; ++y) {
            for (int x = 0; x < width - 1; ++x) {
                final byte value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    ++penalty;
                }
            }
        }
        return 3 * penalty;
    }
    
    // Penalizes 1:1:3:1:1 finder-like patterns with four light modules on either side.
    static int applyMaskPenaltyRule3(final ByteMatrix matrix) {
        final byte[][] array = matrix.getArray();
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                final byte[] rowArray = array[y];
                // The x + 6 < width test comes first, so short-circuiting prevents out-of-range
                // reads. The seven cells must read dark, light, dark, dark, dark, light, dark, and
                // either the four cells before x or the four after x + 6 must hold no dark module.
                if ((x + 6 < width && rowArray[x] == 1 && rowArray[x + 1] == 0 && rowArray[x + 2] == 1 && rowArray[x + 3] == 1 && rowArray[x + 4] == 1 && rowArray[x + 5] == 0 && rowArray[x + 6] == 1 && (isWhiteHorizontal(rowArray, x - 4, x) || isWhiteHorizontal(rowArray, x + 7, x + 11)))) {
                    ++penalty;
                }
                // Runs the same check down column x from row y. Each start position can score once
                // horizontally and once vertically, and each match adds 40.
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (isWhiteVertical(array, x, y - 4, y) || isWhiteVertical(array, x, y + 7, y + 11))) {
                    ++penalty;
                }
            }
        }
        return penalty * 40;
    }
    
    // Penalizes deviation of the dark-module ratio from 50%, in steps of 5%.
    static int applyMaskPenaltyRule4(final ByteMatrix matrix) {
        final byte[][] array = matrix.getArray();
        final int width = matrix.getWidth();
        final int height = matrix.getHeight();
        int balance = 0;
        for (int y = 0; y < height; ++y) {
            final byte[] row = array[y];
            for (int x = 0; x < width; ++x) {
                if (row[x] == 1) {
                    ++balance;
                }
            }
        }
        final int numTotalCells = matrix.getHeight() * matrix.getWidth();
        // Integer math floors the result to whole 5% steps: 441 cells with 250 dark give |500 -
        // 441| * 10 / 441 = 1, times 10 = 10. A matrix with no cells makes the division throw
        // ArithmeticException.
        return Math.abs(balance * 2 - numTotalCells) * 10 / numTotalCells * 10;
    }
}
