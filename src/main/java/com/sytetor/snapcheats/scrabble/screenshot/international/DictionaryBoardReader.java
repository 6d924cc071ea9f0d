package com.sytetor.snapcheats.scrabble.screenshot.international;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.sytetor.snapcheats.common.board.BoardTile;
import com.sytetor.snapcheats.scrabble.PreferenceStore;
import com.sytetor.snapcheats.scrabble.SnapCheatsScrabbleApplication;
import com.sytetor.snapcheats.scrabble.screenshot.BoardParseException;
import com.sytetor.snapcheats.scrabble.screenshot.DictionaryResolver;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenLayout;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotImageUtils;
import com.sytetor.snapcheats.scrabble.screenshot.ScreenshotParser;
import com.sytetor.snapcheats.scrabble.screenshot.UnknownTile;

import java.util.Iterator;
import java.util.List;

/**
 * Reads the board and rack with a shared TileRecognizer. Unknown board tiles are first offered to
 * the dictionary resolver before they are handed to the user.
 */
public class DictionaryBoardReader extends ScreenshotParser {
  protected TileRecognizer recognizer = null;
  protected BoardReader boardReader = null;
  protected RackReader rackReader = null;

  public DictionaryBoardReader(Context context) {
    super(context);
    this.recognizer = new TileRecognizer();
    this.boardReader = new BoardReader(context, recognizer);
    this.rackReader = new RackReader(context, recognizer);
  }

  @Override
  public void readScreenshot(Bitmap screenshot, ScreenLayout screenLayout) throws BoardParseException {
    // Merge the default training from international Scrabble set
    // with anything the user may have built up over time.
    List trainingSet = ScreenshotImageUtils.loadTrainingFromAssets(this.context,
        "international_scrabble_ratios.txt");
    // Asset training comes first and user training is appended. The list is rebuilt on every
    // parse.
    trainingSet.addAll(ScreenshotImageUtils.loadUserTraining(this.context));

    this.board = boardReader.recognizeBoard(screenshot, screenLayout, trainingSet);

    // Allow unknown tiles to be handled by a dictionary
    Iterator unknownTileIterator = boardReader.getUnknownTiles().iterator();
    // Resolved tiles are written into the board. unknownTiles collects only the unresolved ones,
    // or every tile in debug mode, and is not cleared here.
    while (unknownTileIterator.hasNext()) {
      UnknownTile unknownTile = (UnknownTile) unknownTileIterator.next();

      // Try to resolve the tile using an already existing solver
      BoardTile result = DictionaryResolver.resolve(
        ((SnapCheatsScrabbleApplication) context.getApplicationContext()).getSolver(),
        unknownTile,
        this.board);

      if (result == null) {
        this.unknownTiles.add(unknownTile);
      } else {
        // In debug mode, we always pass the unknownTile in case the
        // result is different from what we expect.  This will let us
        // catch errors in how we've read the tile.
        if (PreferenceStore.getDebugMode(this.context)) {
          Log.e("Snap Cheats Scrabble", String.format("Resolved %c using the dictionary resolver!", result.letter));
          this.unknownTiles.add(unknownTile);
        }

        // The board is indexed [row][column], matching recognizeBoard.
        this.board[unknownTile.row][unknownTile.column] = result;
      }
    }

    // Lock in a successful rack parsing
    this.rackTiles = rackReader.readRack(screenshot, boardReader.boardLeft,
        (boardReader.boardTop + boardReader.boardSize), boardReader.boardSize, screenLayout,
        trainingSet);

    // Incorporate any BoardTiles we had to guess on (probably likely
    // to be edited by the user to complete the scan).
    this.unknownTiles.addAll(rackReader.getUnknownTiles());

    // Remember where we found the board
    this.boardLeft = boardReader.boardLeft;
    this.boardTop = boardReader.boardTop;
    this.boardSize = boardReader.boardSize;

    // Reject it if bad things happened
    if (this.board == null) {
      throw new BoardParseException(this);
    }
    if (this.rackTiles == null) {
      throw new BoardParseException(this);
    }
  }

  @Override
  public Bitmap cropBoardBitmap(Bitmap screenshot, ScreenLayout screenLayout) {
    return boardReader.cropBoard(screenshot, screenLayout);
  }
}
