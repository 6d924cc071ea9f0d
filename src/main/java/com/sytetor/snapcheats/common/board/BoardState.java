/*
 * Holds one board and rack to solve and converts them to and from JSON. The copy constructor gives
 * the solver tiles of its own, and isFirstMove combines the stored flag with a scan of the board.
 * toJson and fromJson write each line of tiles as two strings, letters and blank flags, and
 * fromJson rebuilds the tiles from those pairs.
 */
package com.sytetor.snapcheats.common.board;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A board and rack to solve. The board is indexed [row][column].
 */
public class BoardState {
    private String name;
    private BoardTile[] rack;
    /**
     * Rows may differ in length, but every slot must hold a tile: copy, isFirstMove and toJson
     * read each one without null checks.
     */
    private BoardTile[][] board;
    private boolean firstMove;

    /**
     * firstMove forces a first move through the centre square; an empty board is a first move
     * either way.
     */
    public BoardState(String name, BoardTile[] rack, BoardTile[][] board, boolean firstMove) {
        this.name = name;
        this.rack = rack;
        this.board = board;
        this.firstMove = firstMove;
    }

    /** A deep copy, so solving never changes the original's tiles. */
    public BoardState(BoardState original) {
        // The delegated constructor must run first, so it gets an array of empty rows; the loop
        // below then fills each row with fresh tiles.
        this(original.name, copy(original.rack), new BoardTile[original.board.length][],
                original.firstMove);
        for (int row = 0; row < board.length; row++) {
            board[row] = copy(original.board[row]);
        }
    }

    /**
     * Copies field by field into new tiles, so edits to the copy never reach the source array.
     */
    private static BoardTile[] copy(BoardTile[] tiles) {
        BoardTile[] result = new BoardTile[tiles.length];
        for (int i = 0; i < tiles.length; i++) {
            result[i] = new BoardTile(tiles[i].letter, tiles[i].blank);
        }
        return result;
    }

    public BoardTile[][] getBoard() {
        return board;
    }

    public void setBoard(BoardTile[][] board) {
        this.board = board;
    }

    public BoardTile[] getRack() {
        return rack;
    }

    public void setRack(BoardTile[] rack) {
        this.rack = rack;
    }

    public boolean isFirstMove() {
        if (firstMove) {
            return true;
        }
        // Any square that is not ' ' makes this a later move, including a '?' tile.
        for (BoardTile[] row : board) {
            for (BoardTile tile : row) {
                if (!tile.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Each line of tiles is stored as a string of letters with a matching string of blank flags
     * ('1' for a blank).
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("first_move", firstMove);
            // Example: rack tiles C, A and '.' give "CA." with blanks "000"; a row holding ' ' and
            // then a blank Q gives " Q" with "01".
            json.put("rack", letters(rack));
            json.put("rack_blanks", blanks(rack));
            JSONArray rows = new JSONArray();
            JSONArray rowBlanks = new JSONArray();
            for (BoardTile[] row : board) {
                rows.put(letters(row));
                rowBlanks.put(blanks(row));
            }
            json.put("board", rows);
            json.put("board_blanks", rowBlanks);
        } catch (JSONException e) {
            // The keys are fixed and the values are only strings and booleans, so a JSONException
            // is not expected and is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static BoardState fromJson(JSONObject json) throws JSONException {
        JSONArray rows = json.getJSONArray("board");
        JSONArray rowBlanks = json.getJSONArray("board_blanks");
        BoardTile[][] board = new BoardTile[rows.length()][];
        for (int row = 0; row < board.length; row++) {
            // Each blank string must be at least as long as its letter string, or charAt throws; a
            // short board_blanks array makes getString throw JSONException.
            board[row] = tiles(rows.getString(row), rowBlanks.getString(row));
        }
        return new BoardState(json.getString("name"),
                tiles(json.getString("rack"), json.getString("rack_blanks")), board,
                json.getBoolean("first_move"));
    }

    private static String letters(BoardTile[] tiles) {
        StringBuilder sb = new StringBuilder();
        for (BoardTile tile : tiles) {
            sb.append(tile.letter);
        }
        return sb.toString();
    }

    private static String blanks(BoardTile[] tiles) {
        StringBuilder sb = new StringBuilder();
        for (BoardTile tile : tiles) {
            sb.append(tile.blank ? '1' : '0');
        }
        return sb.toString();
    }

    private static BoardTile[] tiles(String letters, String blanks) {
        BoardTile[] tiles = new BoardTile[letters.length()];
        for (int i = 0; i < tiles.length; i++) {
            // Only '1' marks a blank; any other character reads as false.
            tiles[i] = new BoardTile(letters.charAt(i), blanks.charAt(i) == '1');
        }
        return tiles;
    }
}
