package moblie.msd.transcart.newcart3.view;

public interface INewCart3ToPayView {
}
