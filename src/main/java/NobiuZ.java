/*
 * Draws a complex plane and, each frame, sends the point, square lattice or ring of points under
 * the mouse through repeated forward and inverse applications of the Möbius map
 * T(z)=(az+b)/(cz+d), plotting every iterate as a coloured dot. The eight coefficient strings are
 * edited through ControlP5 text fields or overwritten by the preset buttons, and Valores parses
 * them into P and Q before each pointer pass. ComplexNumber is an inner class, so its pixel
 * conversion and dot size read the sketch's Scale, width and height directly. Sliders, bangs and
 * key bindings change shared fields that draw reads on the next frame.
 */
import controlP5.Accordion;
import controlP5.Bang;
import controlP5.ControlKey;
import controlP5.ControlP5;
import controlP5.Group;
import controlP5.Slider;
import controlP5.Textfield;
import controlP5.Textlabel;

import processing.core.PApplet;

/**
 * ControlP5 writes slider and text field values into fields whose names match the controller
 * names, and calls the methods named after the bangs.
 */
public class NobiuZ extends PApplet {
  //GUI
  ControlP5 cp5;
  Accordion accordion;
  /**
   * Kept so the key bindings can move the Scale, PbyS, SofS and iterations sliders, which keeps
   * each slider and its field in step.
   */
  Slider S1,S2,S3,S4;
  /**
   * Rewritten every frame by Valores with the current coefficient text.
   */
  Textlabel trans;
  /**
   * Coefficient text for T(z)=(az+b)/(cz+d), held as strings so the text fields can write them
   * directly; the defaults give T(z)=(1+i)z+(1+i).
   */
  String aRe="1",aIm="1",bRe="1",bIm="1",cRe="0",cIm="0",dRe="1",dIm="0";
  /**
   * Prefix of saved screenshot names; set by the presets and reset to "custom" by ENTER.
   */
  String transformation="custom";
  boolean showAxes=true,showGrid=true,showUnitCircle=false,Cromo=true;
  /**
   * 0 draws a single point, 1 a square lattice and 2 a ring; PCS cycles through them.
   */
  int pointerShape=0;
  /**
   * Scale is pixels per plane unit, PbyS the points per side of the square or points on the ring,
   * SofS the square's side or ring's radius in plane units, and iterations how many times the map
   * is applied.
   */
  int Scale=25,PbyS=3,SofS=1,iterations=3,ROU=5,sca=5;
  //Photo
  int[] tipo = new int[5];
  /**
   * tipo counts saves per preset, indexed by tindex: 0 custom, 1 loxodromic, 2 hyperbolic, 3
   * parabolic, 4 elliptic.
   */
  int tindex=0;
  //Función de Mobius
  ComplexNumber[] P = new ComplexNumber[2],Q = new ComplexNumber[2];
  ComplexNumber a = new ComplexNumber(1,1),b= new ComplexNumber(2,2),z0= new ComplexNumber(1,1);
  //PROCESSING VALUES
  public void setup(){
    frameRate(60); 
    noStroke();
    // gui creates the accordion, so it has to run before the accordion is opened at the end of
    // setup.
    gui();
    for(int i=0;i<5;i++) tipo[i]=0;
    // P holds the numerator coefficients in ascending powers, [b, a], and Q the denominator, [d,
    // c], in the order Polynomial expects.
    P[0] = new ComplexNumber(parseFloat(bRe),parseFloat(bIm));
    P[1] = new ComplexNumber(parseFloat(aRe),parseFloat(aIm));
    Q[0] = new ComplexNumber(parseFloat(dRe),parseFloat(dIm));
    Q[1] = new ComplexNumber(parseFloat(cRe),parseFloat(cIm));
    accordion.open(0);
  }
  /**
   * Order matters: background clears the last frame, Display draws the plane under the dots, and
   * Valores refreshes P and Q before any shape maps points.
   */
  public void draw(){
    background(255);
    Display(showAxes,showGrid,showUnitCircle,Scale);
    Valores();
    switch(pointerShape){
      case 0:PuntoPuntero(Cromo); break;
      case 1: CuadradoPuntero(PbyS, SofS, Cromo);break;
      case 2: CirculoPuntero(PbyS,SofS,Cromo); break;
    }
  }
  /**
   * Rebuilding from the strings each frame makes edits and presets take effect on the next frame;
   * text Processing's parseFloat cannot read becomes NaN, which spreads to every mapped point.
   */
  public void Valores(){
    P[0] = new ComplexNumber(parseFloat(bRe),parseFloat(bIm));
    P[1] = new ComplexNumber(parseFloat(aRe),parseFloat(aIm));
    Q[0] = new ComplexNumber(parseFloat(dRe),parseFloat(dIm));
    Q[1] = new ComplexNumber(parseFloat(cRe),parseFloat(cIm));
    trans.setText("T(z)=("+aRe+"+ i "+aIm+")z + ("+bRe+"+ i "+bIm+") /("+cRe+"+ i "+cIm+")z + ("+dRe+"+ i "+dIm+")");
  }
  public void mouseClicked(){ 
    // Prints the click in plane coordinates; on the 600-pixel canvas with Scale 25, a click at
    // (350,250) prints 2.0 + 2.0 i.
    ComplexNumber cord = new ComplexNumber(mouseX,mouseY);
    println(cord.T(true).x+" + "+cord.T(true).y+" i");
  }
  
  public void Photo(){
    // After Hyperbolic, the first save is hyperbolic1.png and the next hyperbolic2.png.
    tipo[tindex]++;
    save(transformation+tipo[tindex]+".png");
  }
  
  public void CuadradoPuntero(int N, int S, boolean cromo){
    // Shifting the pointer by half the side, left and down on screen, makes z the square's
    // lower-left corner once converted; Scale 25 with S 2 shifts 25 pixels each way, one plane
    // unit.
    ComplexNumber z= new ComplexNumber(mouseX-Scale*parseFloat(S)/2f,mouseY+Scale*parseFloat(S)/2f); // SET CENTER AT POINTER.
    z=z.T(true); // BASE ISOMORPHISM FOR PIXEL SCALING
    ComplexNumber[] VF = new ComplexNumber[N*N];
    for(int k=0;k<N;k++){
      for(int l=0;l<N;l++){
        int C;
        if(cromo){ 
          // With cromo on, the hue follows l, the imaginary offset, so points sharing it share a
          // colour; with cromo off every point starts green, since iterations lies halfway between
          // 0 and 2*iterations.
          C=Paleta( l,N-1,0);
        }else C=Paleta( iterations,iterations*2,0);
        int Cm=C;
        int I= N*k+l;
        // Step S/(N-1) makes indices 0..N-1 span the side exactly: N=3, S=1 gives offsets 0, 0.5,
        // 1; N must be at least 2, which the PbyS slider range and the 'e' key keep.
        VF[I]= new ComplexNumber(k,l).esc((parseFloat(S)/(N-1))); //SET SIZE BASED ON S
        VF[I]=VF[I].Add(z); // MOVE TO MOUSE LOCATION
        ComplexNumber T= new ComplexNumber(VF[I].x,VF[I].y),Tm = new ComplexNumber(VF[I].x,VF[I].y);
        // Runs iterations+1 passes: the first draws the starting point, and each later pass draws
        // the next forward iterate T and backward iterate Tm.
        for(int j=0;j<=iterations;j++){
          T.T(false).Print(C);
          Tm.T(false).Print(Cm);
          T=T.Mobius(P,Q,false);
          Tm=Tm.Mobius(P,Q,true );  
          // The colour is updated after mapping, so iterate j gets Paleta(j, ...); forward colours
          // climb from green to black at j=iterations, backward ones fall to magenta, and the
          // guard skips an update no dot would use.
          if(!cromo) if(j<iterations){
            C=Paleta(j+1, iterations,-iterations);
            Cm=Paleta(-j-1, iterations,-iterations);
          }
        }        
      }
    }
  } 
  
  public  void CirculoPuntero(int N, int S, boolean cromo){
    // The ring is the N-th roots of unity scaled to radius S and moved to the pointer; PbyS 4 and
    // SofS 2 put points at 2, 2i, -2 and -2i around it.
    ComplexNumber z= new ComplexNumber(mouseX,mouseY); // SET CENTER AT POINTER.
    z=z.T(true); // BASE ISOMORPHISM FOR PIXEL SCALING
    ComplexNumber[] VF = RootsOfUnity(N);
    for(int k=0;k<N;k++){ 
      int C;
      if(cromo){ 
        // With cromo on, the hue follows the point's index around the ring, from magenta at k=0 to
        // black at k=N-1.
        C=Paleta( k,N-1,0);
      }else C=Paleta( iterations,iterations*2,0);
      int Cm=C;
      VF[k]=VF[k].esc(S).Add(z); // MOVE TO MOUSE LOCATION
      ComplexNumber T= new ComplexNumber(0,0).Add(VF[k]),Tm= new ComplexNumber(0,0).Add(VF[k]);
      for(int j=0;j<=iterations;j++){
        T.T(false).Print(C);
        Tm.T(false).Print(Cm);
        T=T.Mobius(P,Q,false);
        Tm=Tm.Mobius(P,Q,true );
        if(!cromo) if(j<iterations){
          C=Paleta(j+1, iterations,-iterations);
          Cm=Paleta(-j-1, iterations,-iterations);
        }
      }
    }
  } 
  
  public void PuntoPuntero(boolean cromo){
    // Both orbits start green, and with cromo on they stay green for every iterate.
    ComplexNumber z = new ComplexNumber(mouseX,mouseY);
    z=z.T(true);
    ComplexNumber T= new ComplexNumber(z.x,z.y),Tm= new ComplexNumber(z.x,z.y);
    int C=Paleta(0, iterations,-iterations);
    int Cm=C;
    for(int j=0;j<=iterations;j++){
      T.T(false).Print(C);   
      Tm.T(false).Print(Cm);
      T=T.Mobius(P,Q,false);
      Tm=Tm.Mobius(P,Q,true );
      if(!cromo) if(j<iterations){
        C=Paleta(j+1, iterations,-iterations);
        Cm=Paleta(-j-1, iterations,-iterations);
      }
    }
  }
  
  /**
   * Complex value with float real part x and imaginary part y; the arithmetic methods return new
   * objects and leave this one unchanged.
   */
  class ComplexNumber{
    float x,y;
    ComplexNumber(float a , float b){
      x=a;y=b;
    }
    public void update(float a , float b){
      x=a;y=b;
    }
    public float Modulus(){
      return sqrt(x*x+y*y);
    }
    public float Argument(){
      return atan2(y,x);
    }
    public ComplexNumber Conjugate(){
      return new ComplexNumber(x,-y);
    }
    public ComplexNumber n(){
      return new ComplexNumber(-x,-y);
    }
    public ComplexNumber esc(float r){
      return new ComplexNumber(x*r,y*r);
    }
    public ComplexNumber Inv(){
      // Reciprocal as conjugate over squared modulus: 2i gives -0.5i; zero divides by zero and
      // yields NaN parts.
      return new ComplexNumber(x,-y).esc(1f/(x*x+y*y));
    }
    /**
     * Polar packs modulus into x and angle into y, and Cartesian reads them back that way, which
     * RootsOfUnity relies on.
     */
    public ComplexNumber Polar(){
      return new ComplexNumber(sqrt(x*x+y*y),atan2(y,x));
    }
    public ComplexNumber Cartesian(){
      return new ComplexNumber(x*cos(y),x*sin(y));
    }
    public ComplexNumber Add(ComplexNumber a){
      return new ComplexNumber(a.x+x,a.y+y);
    }
    public ComplexNumber Multiply(ComplexNumber a){
      return new ComplexNumber(a.x*x-a.y*y,a.x*y+a.y*x);
    }
    public ComplexNumber Exponential(){
      return new ComplexNumber(cos(y),sin(y)).esc(exp(x)) ;
    }
    public ComplexNumber Logarithm(){
      // Principal logarithm (ln|z|, arg z); when the real part is exactly zero, including purely
      // imaginary input, it returns the fixed value (-1e9, 0).
      if(x!=0) return new ComplexNumber(log(sqrt(x*x+y*y)), atan2(y,x));
      else return new ComplexNumber(-1e9f,0);
    }
    public void Print(int C){
      fill(C);
      noStroke();
      // Diameter uses integer division: Scale 25 gives 3 pixels, Scale 300 gives 17; noStroke
      // keeps the grid's stroke off the dots.
      ellipse(x,y,2+Scale/20,2+Scale/20);
    }
    /**
     * true maps a pixel to the plane, origin at the canvas centre and y flipped so up is positive;
     * false maps back, so pixel (350,250) and point (2,2) correspond at width 600 and Scale 25.
     */
    public ComplexNumber T(boolean PCtoXY){
      if(PCtoXY) return new ComplexNumber((x-width/2)/Scale,(-y+height/2)/Scale );
      else return new ComplexNumber(x*Scale+width/2,height/2-y*Scale );
    }
    /**
     * Multiplies n times; zero or negative n leaves the result 1.
     */
    public ComplexNumber Power(int n){
      ComplexNumber P=new ComplexNumber(1,0);
      if(n==0) return P;
      for(int i=1;i<=n;i++) P=P.Multiply(new ComplexNumber(x,y));
      return P;
    }
    public ComplexNumber Sin(){
      ComplexNumber w= new ComplexNumber(x,y);
      // sin z = (e^{iz} - e^{-iz})/(2i), with 1/(2i) computed by Inv as -0.5i.
      w=(w.Multiply(new ComplexNumber(0,1)).Exponential().Add(w.Multiply(new ComplexNumber(0,-1)).Exponential().n())).Multiply(new ComplexNumber(0,2).Inv());
      return w;
    }
    public ComplexNumber Cos(){
      ComplexNumber w = new ComplexNumber(x,y);
      // cos z = (e^{iz} + e^{-iz})/2.
      w=(w.Multiply(new ComplexNumber(0,1)).Exponential().Add(w.Multiply(new ComplexNumber(0,-1)).Exponential())).Multiply(new ComplexNumber(2,0).Inv());
      return w;
    }
    /**
     * Sums P[i]·z^i, so index 0 is the constant term: [b, a] gives b + a·z.
     */
    public ComplexNumber Polynomial(ComplexNumber[] P){
      ComplexNumber w=new ComplexNumber(0,0);
      for(int i=0;i<P.length;i++){
        w=w.Add(P[i].Multiply(new ComplexNumber(x,y).Power(i)));
      }
      return w;
    }
    public ComplexNumber Zeta(int k){
      ComplexNumber w =new ComplexNumber(0,0);
      // Partial sum of 1/i^z for i=1..k, with i^z formed as exp(z·ln i); the i=1 term is 1.
      for(int i=1;i<=k;i++) w=w.Add((new ComplexNumber(x,y).esc(log(i)).Exponential().Inv()));
      return w;
    }
    /**
     * Divides numerator polynomial P by denominator polynomial Q at this point; with the default
     * coefficients z=0 maps to 1+i, and a zero denominator goes through Inv's division by zero.
     */
    public ComplexNumber Mobius(ComplexNumber[] P,ComplexNumber[] Q, boolean inverse){
      ComplexNumber Nz=new ComplexNumber(x,y),Dz=new ComplexNumber(x,y);
      if (inverse) {
        // The inverse map (dz-b)/(-cz+a) has each coefficient divided by D=ad-bc, a factor that
        // cancels in the quotient; D of zero makes D.Inv() divide by zero.
        ComplexNumber Pp[]=new ComplexNumber[2] ,Qp[]=new ComplexNumber[2], D=(new ComplexNumber(1,0)).Multiply(P[1].Multiply(Q[0])).Add(P[0].Multiply(Q[1].esc(-1)));
        Pp[0]=(new ComplexNumber(1,0)).Multiply(P[0].Multiply(D.Inv().esc(-1)));
        Pp[1]=(new ComplexNumber(1,0)).Multiply(Q[0].Multiply(D.Inv()));
        Qp[0]=(new ComplexNumber(1,0)).Multiply(P[1].Multiply(D.Inv()));
        Qp[1]=(new ComplexNumber(1,0)).Multiply(Q[1].Multiply(D.Inv().esc(-1)));
        Nz=Nz.Polynomial(Pp);
        Dz=Dz.Polynomial(Qp).Inv();
      }else{
        Nz=Nz.Polynomial(P);
        Dz=Dz.Polynomial(Q).Inv();
      }
      return Nz.Multiply(Dz);
    }
  }
  
  /**
   * Same forward or inverse evaluation as ComplexNumber.Mobius, taking the point as an argument.
   */
  public ComplexNumber MobiusT(ComplexNumber z, ComplexNumber[] P,ComplexNumber[] Q,boolean inverse){
      ComplexNumber Nz,Dz;
      if (inverse) {
        ComplexNumber Pp[]=new ComplexNumber[2] ,Qp[]=new ComplexNumber[2], D=(new ComplexNumber(1,0)).Multiply(P[1].Multiply(Q[0])).Add(P[0].Multiply(Q[1].esc(-1)));
        Pp[0]=(new ComplexNumber(1,0)).Multiply(P[0].Multiply(D.Inv().esc(-1)));
        Pp[1]=(new ComplexNumber(1,0)).Multiply(Q[0].Multiply(D.Inv()));
        Qp[0]=(new ComplexNumber(1,0)).Multiply(P[1].Multiply(D.Inv()));
        Qp[1]=(new ComplexNumber(1,0)).Multiply(Q[1].Multiply(D.Inv().esc(-1)));
        Nz=z.Polynomial(Pp);
        Dz=z.Polynomial(Qp).Inv();
      }else{
        Nz=z.Polynomial(P);
        Dz=z.Polynomial(Q).Inv();
      }
      return Nz.Multiply(Dz);
    }
  
  public ComplexNumber[] RootsOfUnity(int n){
    ComplexNumber[] V= new ComplexNumber[n];
    for(int i=0;i<n;i++){
      // Angle 2πi/n at modulus 1, converted to Cartesian form; n=4 gives 1, i, -1, -i up to float
      // rounding.
      V[i]= new ComplexNumber(1,2*i*PI/n);
      V[i]=V[i].Cartesian();
    }
    return V;
  }
  
  /**
   * Works in pixels: grid lines every esc pixels out from the centre, axes through the centre, and
   * a circle of radius Scale pixels, which is radius 1 in plane units.
   */
  public void Display(boolean axes, boolean grid, boolean unitCircle,int esc){
    stroke(150);
    strokeWeight(1);
    if (grid){
      // Indices -k/2..k/2 centre the lines: width 600 and esc 25 give k=24 and 25 vertical lines
      // from x=0 to x=600.
      int k = width/esc;
      for(int i = -k/2; i < k/2+1; i++){
        line(width/2 + i*esc,0,width/2 + i*esc,height);
      }
      k = height/esc;
      for(int i = -k/2; i < k/2+1; i++){
        line(0,height/2 + i*esc,width,height/2 + i*esc);
      }
    }  
    stroke(0);
    if (axes){
      line(width/2, 0, width/2, height);
      line(0, height/2, width, height/2);
    }
    if(unitCircle){
      noFill();
      ellipse(width/2,height/2,2*Scale,2*Scale);
    }
  }

  public int Paleta(float value,float max,float min){
    int[] col = new int[3];
    // Maps value to [0,1] across min..max. Then r = 6*256*proportion walks six 256-wide color
    // ramps. Example: proportion 0.5 gives r=768, the fourth ramp's start, which is green. Values
    // of r above 1535 leave col at {0,0,0}, which is black. Equal max and min divide by zero.
    float proportion = (value-min)/(max-min);
    int r = parseInt(6*256*proportion);
    // As r rises from 0 to 1535 the ramps run magenta to red, red to yellow, yellow to green,
    // green to cyan, cyan to blue, then blue to black.
    if(r<=255) {
      col[0] = 255;
      col[1] = 0;
      col[2] = 255-r%256;
    }
    else if(r<2*256){
      col[0] = 255;
      col[1] = r%256;
      col[2] = 0;
    }
    else if(r<3*256){
      col[0] = 255-r%256;
      col[1] = 255;
      col[2] = 0;
    }
    else if(r<4*256){
      col[0] = 0;
      col[1] = 255;
      col[2] = r%256;
    }
    else if(r<5*256){
      col[0] = 0;
      col[1] = 255-r%256;
      col[2] = 255;
    }
    else if(r<6*256){
      col[0] = 0;
      col[1] = 0;
      col[2] = 255-r%256;
    }
    return color(col[0],col[1],col[2]);
  }
  
  
  /**
   * Builds one collapsible panel holding every control; each controller's name ties it to the
   * field or method of the same name, so renaming one side breaks the link.
   */
  public void gui(){
    cp5 = new ControlP5(this);
    Group g3 = cp5.addGroup("Panel de Control").setBackgroundColor(color(0, 64)).setBackgroundHeight(150);
      cp5.addBang("Axes").setPosition(10,10).setSize(20,20).moveTo(g3);
      cp5.addBang("Grid").setPosition(50,10).setSize(20, 20).moveTo(g3);
      cp5.addBang("UnitCircle").setPosition(90,10).setSize(20, 20).moveTo(g3);
      cp5.addBang("Cromo").setPosition(60,90).setSize(20, 40).setColorBackground(255).moveTo(g3);
      cp5.addBang("PCS").setPosition(30,90).setSize(20, 40).moveTo(g3);
      cp5.addBang("Loxodromic").setPosition(370,120).setSize(40,15).moveTo(g3);
      cp5.addBang("Hyperbolic").setPosition(430,120).setSize(40,15).moveTo(g3);
      cp5.addBang("Parabolic").setPosition(490,120).setSize(40,15).moveTo(g3);
      cp5.addBang("Elliptic").setPosition(550,120).setSize(40,15).moveTo(g3);
      S1 = cp5.addSlider("Scale")
      .setPosition(10,60)
      .setSize(100,20)
      .setRange(25,300)
      .setValue(25)
      .moveTo(g3);
      S2 = cp5.addSlider("PbyS")
      .setPosition(150,5)
      .setSize(100,20)
      .setRange(2,50)
      .setValue(2)
      .moveTo(g3);
      S3 = cp5.addSlider("SofS")
      .setPosition(150,40)
      .setSize(100,20)
      .setRange(1,10)
      .setValue(1)
      .moveTo(g3);
      S4= cp5.addSlider("iterations")
      .setPosition(150,70)
      .setSize(100,20)
      .setRange(1,50)
      .setValue(1)
      .moveTo(g3);
      // Auto clear is off, so the coefficient text stays in the field after Enter writes it to the
      // matching string.
      cp5.addTextfield("aRe").setPosition(300,10).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      cp5.addTextfield("aIm").setPosition(360,10).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      cp5.addTextfield("bRe").setPosition(450,10).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      cp5.addTextfield("bIm").setPosition(510,10).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      cp5.addTextfield("cRe").setPosition(300,60).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      cp5.addTextfield("cIm").setPosition(360,60).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      cp5.addTextfield("dRe").setPosition(450,60).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      cp5.addTextfield("dIm").setPosition(510,60).setSize(50,20)
      .setFont(createFont("Georgia",12)).setAutoClear(false).moveTo(g3);
      trans=cp5.addTextlabel("label")
      .setText("T(z)=("+aRe+"+ i* "+aIm+")z + ("+bRe+"+ i* "+bIm+") /("+cRe+"+ i* "+cIm+")z + ("+dRe+"+ i* "+dIm+")")
      .setPosition(100,100)
      .setColorValue(0xffff0000).setFont(createFont("Georgia",14)).moveTo(g3);
      // The accordion spans the canvas width and holds the panel group; 'o' and 'c' open and close
      // it.
      accordion=cp5.addAccordion("acc").setPosition(0,0).setWidth(width).addItem(g3);
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){accordion.open(0);}},'o');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){accordion.close(0);}},'c');
      // Keys step the sliders rather than the fields, so slider and field move together; each
      // checks a bound before stepping.
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(Scale<300) S1.setValue(Scale+1);}},'w');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(Scale>15) S1.setValue(Scale-1); }},'q');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(PbyS<180){ S2.setValue(PbyS+1); println("Puntos por l\u00ednea="+PbyS); } }},'r');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(PbyS>2){ S2.setValue(PbyS-1); println("Puntos por linea="+PbyS); } }},'e');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(iterations<50){ S4.setValue(iterations+1); println("Iterations="+iterations); } }},'y');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(iterations>1){ S4.setValue(iterations-1); println("Iterations="+iterations); } }},'t');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(SofS<11){ S3.setValue(SofS+1); println("Size of Shape (lado/radio)="+SofS); } }},'j');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){ if(SofS>1){ S3.setValue(SofS-1); println("Size of Shape (lado/radio)="+SofS); } }},'h');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){Axes();}},'a');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){Cromo();}},'f');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){PCS();}},'s');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){Grid();}},'g');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){UnitCircle();}},'u');
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){Photo();}},'p');
      // ENTER sets the save name back to custom, so screenshots after manual edits are counted
      // apart from the presets.
      cp5.mapKeyFor(new ControlKey(){public void keyEvent(){transformation="custom"; tindex=0; }},ENTER);
      accordion.setCollapseMode(1);
  }
  
  public void Axes(){
    showAxes=!showAxes;
  }
  
  public void Grid(){
    showGrid=!showGrid;
  }
  
  public void UnitCircle(){
    showUnitCircle=!showUnitCircle;
  }
  
  public void Cromo(){
    Cromo=!Cromo;
  }
  
  public void PCS(){
    // Cycles pointerShape through 0, 1, 2, then back to 0.
    pointerShape++;
    pointerShape=pointerShape%3;
  }
  
  public  void Loxodromic(){
    // Each preset overwrites all eight coefficient strings, which Valores parses on the next
    // frame, and sets the save name and counter slot Photo uses.
    aRe="0.127";
    aIm="-0.215";
    bRe="4.94";
    bIm="5.21";
    cRe="-0.104";
    cIm="0.0988";
    dRe="0.127";
    dIm="-0.215";
    transformation="loxodromic"; tindex=1;
  }
  
  public void Hyperbolic(){
    aRe="1.67";
    aIm="0";
    bRe="-1.33";
    bIm="1.33";
    cRe="-0.667";
    cIm="-0.667";
    dRe="1.67";
    dIm="0";
    transformation="hyperbolic"; tindex=2;

  }
  
  public void Parabolic(){
    aRe="1.84";
    aIm="0.120";
    bRe="-2.88";
    bIm="2.16";
    cRe="0.120";
    cIm="0.160";
    dRe="0.160";
    dIm="-0.120";
    transformation="parabolic"; tindex=3;
  }
  
  public void Elliptic(){
    aRe="-0.275";
    aIm="0";
    bRe="0";
    bIm="-4.81";
    cRe="0";
    cIm="-0.192";
    dRe="-0.275";
    dIm="0";
    transformation="elliptic"; tindex=4;
  }
  
  public void settings(){
    // size has to be called in settings when the sketch is launched through main.
    size(600, 600);
    smooth();
  }
  
  // _____ PARA EJECUTAR COMO APP _____
  static public void main(String[] passedArgs){
    // Launches the sketch by class name, appending any command-line arguments.
    String[] appletArgs = new String[] { "NobiuZ" };
    if (passedArgs != null) PApplet.main(concat(appletArgs, passedArgs));
    else PApplet.main(appletArgs);
  }
}
