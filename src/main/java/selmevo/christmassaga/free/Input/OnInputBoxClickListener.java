/*
 * Callback base with empty OnClick overloads taking one or two strings; subclasses override
 * whichever they need, and the other stays a no-op.
 */
package selmevo.christmassaga.free.Input;

import android.content.DialogInterface;

public abstract class OnInputBoxClickListener  {

    public void OnClick(DialogInterface inputBox, int buttonIndex, String data){

    }
    public void OnClick(DialogInterface inputBox, int buttonIndex, String data1, String data2){

    }

}
