package rtb.activities;

public class LecteurAudio {
}
