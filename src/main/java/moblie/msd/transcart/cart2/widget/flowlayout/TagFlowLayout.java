package moblie.msd.transcart.cart2.widget.flowlayout;

public class TagFlowLayout extends FlowLayout {
}
