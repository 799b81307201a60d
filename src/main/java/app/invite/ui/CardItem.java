package app.invite.ui;

/**
 * One design of the design list: its number, the background B03 draws on (cardN_design) and the
 * picture that the list and the preview show (card_N).
 */
public class CardItem {
    public final int number;
    public final int design;
    public final int name;

    public CardItem(int number, int design, int name) {
        this.number = number;
        this.design = design;
        this.name = name;
    }

    public int getImageResId() {
        return name;
    }
}
