package rtb.activities;

public enum EtatPlayer {
	PLAY, WAITING, STOP
}
