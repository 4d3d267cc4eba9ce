/*
 * Dialog that shows a distance in an editable field and, when OK is pressed with text that parses
 * as a number, passes that value to its DistanceListener. The field is prefilled from setDistance,
 * or from 100.0 if it was never called. The dialog does not dismiss itself, so the listener side
 * decides when it closes.
 */
package ixtenix.singam.fencify.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import ixtenix.singam.fencify.R;

public class FenceDialog extends DialogFragment {

  /**
   * Read only when the view is built, so setDistance must run before show for the value to appear;
   * 100.0 is displayed as "100.0".
   */
  Double distance = 100.0;
  View rootView;
  Button okButton;
  EditText distanceInput;
  DistanceListener listener;

  public void setListener(DistanceListener listener) {
    this.listener = listener;
  }

  public void setDistance(Double distance) {
    this.distance = distance;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.dialog_fence, null);
    okButton = rootView.findViewById(R.id.ok_button);
    distanceInput = rootView.findViewById(R.id.distance_text);
    distanceInput.setText(String.valueOf(distance));
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String input = distanceInput.getText().toString();
        // Empty or non-numeric input is ignored and the dialog stays open.
        if (!TextUtils.isEmpty(input)) {
          try {
            // setListener must have run before OK is pressed; typed text "250" reaches the
            // listener as 250.0.
            listener.onDistanceSet(Double.parseDouble(input));
          } catch (NumberFormatException e) {
          }
        }
      }
    });
    return rootView;
  }

  public interface DistanceListener {
    void onDistanceSet(double distance);
  }
}
