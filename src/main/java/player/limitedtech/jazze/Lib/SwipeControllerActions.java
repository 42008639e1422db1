package player.limitedtech.jazze.Lib;

// What a tap on a row's revealed swipe button does.
public interface SwipeControllerActions {

    void onLeftClicked(int position);

    void onRightClicked(int position);
}
