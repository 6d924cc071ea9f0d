/*
 * Passes definition results from DefinitionDialogFragment.deliverResult to that fragment's
 * showDefinitions. shouldQueue returns true for every message, so PausableHandler is asked to
 * queue all of them. Messages are dropped while no fragment is attached.
 */
package com.sytetor.snapcheats.common.definition;

import android.os.Bundle;
import android.os.Message;

import com.sytetor.snapcheats.common.ui.PausableHandler;

import java.util.ArrayList;

class DefinitionHandler extends PausableHandler {
  protected DefinitionDialogFragment fragment;

  final void setFragment(DefinitionDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected boolean shouldQueue(Message msg) {
    return true;
  }

  @Override
  protected void processMessage(Message msg) {
    switch (msg.what) {
      case 11:
        if (fragment != null) {
          final Bundle data = msg.getData();
          ArrayList<WordDefinition> definitions = data.getParcelableArrayList("definition_key");
          // Only messages with what 11 reach here; the list may be null, which showDefinitions
          // treats as a timeout.
          fragment.showDefinitions(definitions);
        }
        break;
    }
  }
}
